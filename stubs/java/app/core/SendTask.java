// Stand-in for Flurry internal send task, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SendTask implements Runnable {
    public SendTask(Object owner, Object target, int kind) {}

    @Override
    public void run() {}
}
