/*
 * Base for queues that keep their state in the inherited atomic int; offer always throws, and
 * because it is final no subclass can accept values through it.
 */
package rx.observer;

import io.reactivex.internal.fuseable.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicQueueBase extends AtomicInteger implements SimpleQueue {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
