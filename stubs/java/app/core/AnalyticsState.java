// Stand-in for Flurry internal analytics state, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class AnalyticsState {
    public SessionTracker sessionTracker;

    public static AnalyticsState getInstance() { return new AnalyticsState(); }
}
