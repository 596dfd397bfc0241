// Stand-in for Flurry internal screen record, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FlurryScreenInfo {
    public final String screenName;
    public final java.util.HashMap params = new java.util.HashMap();
    public long startNanos = System.nanoTime();
    public long resumeDelayMillis;
    public boolean tracking = true;

    public FlurryScreenInfo(String screenName, String previousName) {
        this.screenName = screenName;
    }
}
