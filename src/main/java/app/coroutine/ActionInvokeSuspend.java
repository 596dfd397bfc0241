/*
 * A suspend lambda that runs a stored one-argument action on the coroutine receiver, then finishes
 * with Unit. create copies the action into a new instance bound to the given continuation and
 * keeps the receiver in value. invoke builds that instance and runs invokeSuspend at once, which
 * rethrows a failed result before calling the action.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActionInvokeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public Object value;

    public ActionInvokeSuspend(Function1 action, Continuation continuation) {
        // Arity 2 matches Function2: the receiver plus the continuation.
        super(2, continuation);
        this.block = action;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ActionInvokeSuspend actionInvokeSuspend = new ActionInvokeSuspend(this.block, continuation);
        actionInvokeSuspend.value = receiver;
        return actionInvokeSuspend;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActionInvokeSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Function1 action = this.block;
        Object scope = this.value;
        action.invoke(scope);
        return Unit.INSTANCE;
    }
}
