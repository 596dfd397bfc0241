// Stand-in for Flurry internal event reporter, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class EventReporter {
    public static EventReporter getInstance() { return new EventReporter(); }

    public void logEvent(String name, int type, java.util.Map params, boolean timed, boolean flag, Object extra) {}
}
