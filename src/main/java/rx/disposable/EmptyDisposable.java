package rx.disposable;

import queue.CancelableQueue;

/**
 * Always empty: poll returns null, clear and cancel do nothing, and offer throws.
 */
public enum EmptyDisposable implements CancelableQueue {
    INSTANCE,
    NEVER;

    @Override
    public final void cancel() {
    }

    @Override
    public final int mode() {
        return 2;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
