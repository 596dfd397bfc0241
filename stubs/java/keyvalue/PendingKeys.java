// Stand-in for Crashlytics internal pending key-value write, so that the copied SDK code compiles; nothing in the app reaches it.
package keyvalue;

public class PendingKeys {
    public Object pendingTask;
    public Object entries;
    public Object metadata;
    public boolean mode;
}
