// Stand-in for Flurry internal event recorder, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class EventRecorder {
    public static EventRecorder getInstance() { return new EventRecorder(); }

    public void record(SessionEvent event) {}
}
