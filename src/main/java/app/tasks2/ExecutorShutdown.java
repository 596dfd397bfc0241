/*
 * Stops an executor in two stages: first it refuses new tasks and waits for running work, and if
 * that work has not ended within the limit, or the wait is interrupted, it interrupts the
 * remaining tasks.
 */
package app.tasks2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shutdown hook for TaskAwaiter's executor: lets queued work finish for up to 2 s, then stops it.
 */
public final class ExecutorShutdown implements Runnable {
    public final ExecutorService service;

    public ExecutorShutdown(ExecutorService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            this.service.shutdown();
            if (!this.service.awaitTermination(2, TimeUnit.SECONDS)) {
                this.service.shutdownNow();
            }
        } catch (InterruptedException e) {
            this.service.shutdownNow();
        }
    }
}
