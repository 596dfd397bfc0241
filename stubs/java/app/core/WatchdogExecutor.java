// Stand-in for Flurry internal upload executor, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WatchdogExecutor extends ThreadPoolExecutor {
    public WatchdogExecutor(Object owner, PriorityBlockingQueue queue) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
    }

    public void submit(Object task) {}
}
