/*
 * Passes one uncaught exception first to each handler stored as a key in the registry's listeners
 * WeakHashMap, then to its defaultHandler. Each call is wrapped so that a handler that throws
 * neither stops the others nor lets its exception escape.
 */
package app.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class ExceptionHandlerBroadcaster implements Thread.UncaughtExceptionHandler {
    public final DatabaseHolder registry;

    public ExceptionHandlerBroadcaster(DatabaseHolder registry) {
        this.registry = registry;
    }
    
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        DatabaseHolder registry = this.registry;
        Set<Thread.UncaughtExceptionHandler> listenersSet;
        // The key set is copied under the lock; the loop below iterates the copy without holding
        // the lock.
        synchronized (((WeakHashMap<?, ?>)registry.listeners)) {
            // Iterating a private copy lets handlers run without the lock and keeps concurrent
            // adds or weak-key removals from breaking the loop; a HashSet gives no particular call
            // order.
            listenersSet = new HashSet<>(((WeakHashMap<Thread.UncaughtExceptionHandler, Boolean>)registry.listeners).keySet());
        }
        Iterator<Thread.UncaughtExceptionHandler> listeners = listenersSet.iterator();
        while (listeners.hasNext()) {
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = listeners.next();
            try {
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
            } catch (Throwable tt) {
            }
        }
        // The default handler always runs last, after every listener, and a null one is skipped.
        Thread.UncaughtExceptionHandler defaultHandler = (Thread.UncaughtExceptionHandler)this.registry.defaultHandler;
        if (defaultHandler != null) {
            try {
                defaultHandler.uncaughtException(thread, throwable);
            } catch (Throwable tt) {
            }
        }
    }
}
