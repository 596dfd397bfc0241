/*
 * Pairs one exporter with a lock object and a running flag that several threads share.
 */
package export;

/**
 * The running download of one picture: its worker and a lock under which the worker is cancelled.
 */
public final class ExportTask {
    public final Object lock = new Object();
    public final ImageExporter worker;
    /**
     * volatile, so a change made on one thread is seen by isRunning on another.
     */
    public volatile boolean running = true;

    public ExportTask(ImageExporter worker) {
        this.worker = worker;
    }

    public final boolean isRunning() {
        return running;
    }
}
