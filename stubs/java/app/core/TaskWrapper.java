// Stand-in for Flurry internal queued-task wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class TaskWrapper {
    public java.lang.ref.WeakReference taskRef;
}
