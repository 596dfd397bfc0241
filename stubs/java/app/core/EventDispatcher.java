// Stand-in for Flurry internal event dispatcher, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class EventDispatcher {
    public void dispatch(Runnable task) {}
}
