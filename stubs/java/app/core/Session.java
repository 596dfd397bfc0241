// Stand-in for Flurry internal session, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class Session {
    public long startTime;
    public long startElapsed;
    public long endElapsed;
    public Object sessionData;
    public dispatch.DispatcherHandle handle;

    public void stop() {}

    public void addEvent(SessionEvent event) {}

    public void close() {}
}
