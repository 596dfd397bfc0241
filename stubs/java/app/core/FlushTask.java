// Stand-in for Flurry internal queued task, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FlushTask implements Runnable {
    public FlushTask(int kind, Object owner, Object payload) {}

    @Override
    public void run() {}
}
