// Stand-in for Media3 internal analytics collector, so that the copied SDK code compiles; nothing in the app reaches it.
package analytics;

public class EventCollector {
    public androidx.media3.common.util.ListenerSet<Object> listeners;
    public long currentEventTime() { return 0L; }
    public void sendEvent(long eventTime, int flag, EventAction event) {}
}
