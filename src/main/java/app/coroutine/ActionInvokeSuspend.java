package app.coroutine;

import T6.n_2;

import a0.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import X6.c_2;

import Y6.a_2;

/**
 * Coroutine body that hands its receiver scope to the wrapped action once, then completes without
 * suspending.
 */
public final class ActionInvokeSuspend extends Z6.h implements Function2 {
    public final Function1 block;
    public Object value;

    public ActionInvokeSuspend(Function1 action, c_2 continuation) {
        super(2, continuation);
        this.block = action;
    }

    @Override
    public final c_2 create(Object receiver, c_2 continuation) {
        ActionInvokeSuspend actionInvokeSuspend = new ActionInvokeSuspend(this.block, continuation);
        // The receiver is stored on the new copy, so each invocation runs the action with its own
        // scope.
        actionInvokeSuspend.value = receiver;
        return actionInvokeSuspend;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActionInvokeSuspend) create((b_2) scope, (c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineState = a_2.COROUTINE_SUSPENDED;
        n_2.b(result);
        Function1 action = this.block;
        b_2 scope = (b_2) this.value;
        action.invoke(scope);
        return Unit.INSTANCE;
    }
}
