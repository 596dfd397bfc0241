/*
 * Wraps a Runnable as a FutureTask for a ThreadPool, with state 0 for the pool's EMPTY_TASK and 1
 * for any other task. Running a state 1 task does not run it directly: it marks itself 2, offers
 * itself to the owner's tryExecute, falls back to dispatch, and returns to 1. Other states run the
 * wrapped task, and because the methods are synchronized and reentrant, a run on the same thread
 * during hand-off sees 2 and runs it.
 */
package app.core;

import java.util.concurrent.FutureTask;

public class TrackedFutureTask extends FutureTask {
    public final ThreadPool owner;
    public int state;

    public TrackedFutureTask(ThreadPool pool, Runnable task) {
        super(task, null);
        this.owner = pool;
        if (task == ThreadPool.EMPTY_TASK) {
            state = 0;
        } else {
            state = 1;
        }
    }

    public final boolean isIdle() {
        synchronized (this) {
            return this.state == 0;
        }
    }

    @Override
    public final synchronized boolean cancel(boolean interrupt) {
        // Always reports true, whatever super.cancel returned.
        super.cancel(interrupt);
        return true;
    }

    @Override
    public final synchronized void run() {
        if (this.state != 1) {
            super.run();
            return;
        }
        this.state = 2;
        if (!owner.tryExecute(this)) {
            owner.dispatch(this);
        }
        this.state = 1;
    }
}
