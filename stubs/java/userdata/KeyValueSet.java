// Stand-in for Crashlytics internal key-value set, so that the copied SDK code compiles; nothing in the app reaches it.
package userdata;

public class KeyValueSet {
    public java.util.Map<String, String> toMap() { return null; }
}
