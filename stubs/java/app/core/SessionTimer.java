// Stand-in for Flurry internal session timer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SessionTimer {
    public boolean pendingEnd;

    public void refresh() {}

    public void scheduleNext() {}
}
