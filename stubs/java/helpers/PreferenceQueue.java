// Stand-in for Crashlytics internal queued preferences, so that the copied SDK code compiles; nothing in the app reaches it.
package helpers;

public class PreferenceQueue {
    public Object items;
    public Object preferences;
    public Object key;
    public Object separator;
}
