// Stand-in for Flurry internal task queue base, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ThreadPool {
    public static final Runnable EMPTY_TASK = new Runnable() {
        @Override
        public void run() {}
    };

    public ThreadPool() {}

    public ThreadPool(TaskExecutor executor, boolean flag) {}

    public void submit(Runnable task) {}

    public void execute(DispatchTask task) {}

    public boolean runTask(Runnable task) { return false; }

    public void runNow(Runnable task) {}

    public boolean tryExecute(TrackedFutureTask task) { return false; }

    public void dispatch(Runnable task) {}
}
