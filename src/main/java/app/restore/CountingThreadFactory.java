/*
 * Creates threads for an executor, each named with the next value of a counter that several
 * factories may share, and marks them as daemons so they do not keep the process alive.
 */
package app.restore;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Makes daemon threads numbered from the shared counter. */
public final class CountingThreadFactory implements ThreadFactory {
   public final AtomicLong counter;

   public CountingThreadFactory(AtomicLong counter) {
      this.counter = counter;
   }

   @Override
   public Thread newThread(Runnable runnable) {
      Thread thread = Executors.defaultThreadFactory().newThread(runnable);
      // getAndIncrement gives each thread a distinct number, such as 0, 1 and 2, even when threads
      // are created concurrently.
      thread.setName("task continuation executor" + this.counter.getAndIncrement());
      thread.setDaemon(true);
      return thread;
   }
}
