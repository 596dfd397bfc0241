// Stand-in for Media3 internal analytics listener event, so that the copied SDK code compiles; nothing in the app reaches it.
package analytics;

public class EventAction {
    public EventAction(int kind) {}
}
