// Stand-in for Flurry internal background task base, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public abstract class BackgroundTask implements Runnable {
    public BackgroundTask() {}
}
