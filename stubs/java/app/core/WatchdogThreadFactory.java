// Stand-in for Flurry internal upload thread factory, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class WatchdogThreadFactory implements java.util.concurrent.ThreadFactory {
    @Override
    public Thread newThread(Runnable task) { return new Thread(task); }
}
