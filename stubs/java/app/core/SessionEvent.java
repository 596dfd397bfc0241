// Stand-in for Flurry internal session event, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SessionEvent {
    public static SessionEvent ofType(int type) { return new SessionEvent(); }

    public static SessionEvent ofSession(long startTime, long startElapsed, long endElapsed, Object data) { return new SessionEvent(); }
}
