/*
 * Blocks the caller until a Play services Task finishes or a short wait runs out, then turns the
 * task's state into a normal return or an exception. The continuation that ends the wait runs on a
 * private single-thread executor built once in the static block.
 */
package app.tasks2;

import android.os.Looper;

import app.restore.CountingThreadFactory;
import app.task.LatchCountdown;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {
  public static final ExecutorService executor;

  static {
    AtomicLong counter = new AtomicLong(1L);
    CountingThreadFactory threadFactory = new CountingThreadFactory(counter);
    ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
    // With one thread and an unbounded queue, submissions are rejected only after shutdown, and
    // DiscardPolicy then drops them silently.
    ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, discardPolicy);
    ExecutorService service = Executors.unconfigurableExecutorService(threadPool);
    Thread thread = new Thread(new ExecutorShutdown(service), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor");
    // The executor is wrapped and registered with a JVM shutdown hook before it is published in
    // the static field.
    Runtime.getRuntime().addShutdownHook(thread);
    executor = service;
  }

  public static void awaitResult(Task task)
      throws InterruptedException, TimeoutException {
    CountDownLatch countDownLatch = new CountDownLatch(1);
    LatchCountdown latchCountdown = new LatchCountdown(countDownLatch, 29);
    task.continueWith(executor, latchCountdown);

    // Shorter wait when blocking the main thread
    long awaitMillis = 4000;
    if (Looper.getMainLooper() == Looper.myLooper()) {
      awaitMillis = 3000;
    }
    // The boolean from await is ignored, so the wait only bounds the delay and the task's state
    // decides the outcome.
    countDownLatch.await(awaitMillis, TimeUnit.MILLISECONDS);

    // Success returns normally, with the result fetched and dropped. A cancelled task gives
    // CancellationException, a failed one wraps its exception in IllegalStateException, and one
    // still running gives TimeoutException.
    if (task.isSuccessful()) {
      task.getResult();
    } else if (task.isCanceled()) {
      throw new CancellationException("Task is already canceled");
    } else if (task.isComplete()) {
      throw new IllegalStateException(task.getException());
    } else {
      throw new TimeoutException();
    }
  }
}
