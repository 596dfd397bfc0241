// Stand-in for Flurry internal event record, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class EventWrapper extends EventRecord {
    public EventWrapper(AnalyticsEventData data) {
        super(data);
    }

    @Override
    public EventType buildRecord() { return null; }
}
