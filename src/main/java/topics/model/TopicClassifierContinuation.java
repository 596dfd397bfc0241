/*
 * Holds the suspend state for FlushTask.resume. When the coroutine resumes, invokeSuspend saves
 * the result and flags the state as resumed. It then re-enters resume with the owning task and
 * this continuation.
 */
package topics.model;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicClassifierContinuation extends ContinuationImpl {
    public FlushTask pending;
    public Object result;
    public int stateBits;
    public final FlushTask owner;

    public TopicClassifierContinuation(FlushTask flushTask, Continuation continuation) {
        super(continuation);
        this.owner = flushTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        return FlushTask.resume(this.owner, null, this);
    }
}
