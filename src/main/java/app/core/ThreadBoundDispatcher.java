/*
 * Thread pool that records which thread is running it. Tasks submitted from inside a running task
 * then execute inline instead of being queued again. The owner and a thread-local are swapped in
 * around each task and restored afterwards.
 */
package app.core;

public abstract class ThreadBoundDispatcher extends ThreadPool {
   /**
    * Per-thread record of the dispatcher currently running on that thread. It is saved and
    * restored around each task so that nested runs unwind correctly.
    */
   public static final ThreadLocal CURRENT_DISPATCHER = new ThreadLocal<>();
   public Thread owner;

   // Runs the task inline when called from the thread currently running this dispatcher.
   @Override
   public final void execute(DispatchTask task) {
      synchronized (this) {
         if (this.owner == Thread.currentThread()) {
            task.run();
            return;
         }
      }

      super.execute(task);
   }

   @Override
   public final boolean runTask(Runnable runnable) {
      ThreadLocal current;
      ThreadBoundDispatcher previous;
      Thread previousOwner;
      synchronized (this) {
         current = CURRENT_DISPATCHER;
         previous = (ThreadBoundDispatcher)current.get();
         current.set(this);
         previousOwner = this.owner;
         this.owner = Thread.currentThread();
      }

      // The owner and thread-local are restored on both normal and exceptional exit, so a nested
      // run leaves the outer dispatcher's state intact.
      try {
         runNow(runnable);
      } catch (Throwable e) {
         synchronized (this) {
            this.owner = previousOwner;
            CURRENT_DISPATCHER.set(previous);
         }
         throw e;
      }

      synchronized (this) {
         this.owner = previousOwner;
         current.set(previous);
      }

      return true;
   }

   public ThreadBoundDispatcher(TaskExecutor executor, boolean flag) {
      super(executor, flag);
   }
}
