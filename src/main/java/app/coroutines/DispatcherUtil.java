/*
 * Wraps a plain Executor as a coroutine dispatcher, so coroutines can run on an existing thread
 * pool.
 */
package app.coroutines;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class DispatcherUtil {
    /** The executor as a coroutine dispatcher (kotlinx Executor.asCoroutineDispatcher). */
    public static CoroutineDispatcher fromExecutor(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
