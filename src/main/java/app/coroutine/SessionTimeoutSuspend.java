/*
 * A suspend lambda that calls d on its receiver with the stored session and timeout, then
 * completes with Unit. create clones the lambda for a new continuation and records the receiver in
 * value. invoke creates that clone and runs it straight away, and invokeSuspend rethrows a failed
 * resume result before making the call.
 */
package app.coroutine;

import kotlin.ResultKt;

import a0.b_2;
import a0.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class SessionTimeoutSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final e_2 session;
    /**
     * Boxed Long, passed to d unchanged, so it may be null.
     */
    public final Long timeoutMs;

    public SessionTimeoutSuspend(e_2 session, Long timeoutMs, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        e_2 sessionItem = this.session;
        SessionTimeoutSuspend sessionTimeoutSuspend = new SessionTimeoutSuspend(sessionItem, this.timeoutMs, continuation);
        sessionTimeoutSuspend.value = receiver;
        return sessionTimeoutSuspend;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SessionTimeoutSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The receiver is cast to b_2, so a receiver of any other type throws ClassCastException
        // here.
        b_2 scope = (b_2) this.value;
        e_2 sessionItem = this.session;
        Long timeout = this.timeoutMs;
        scope.d(sessionItem, timeout);
        return Unit.INSTANCE;
    }
}
