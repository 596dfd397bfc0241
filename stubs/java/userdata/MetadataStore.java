// Stand-in for Crashlytics internal metadata file store, so that the copied SDK code compiles; nothing in the app reaches it.
package userdata;

public class MetadataStore {
    public void writeValue(String session, String value) {}

    public void writeKeys(String session, java.util.Map<String, String> keys, boolean internal) {}
}
