/*
 * Observer that passes each item to one consumer and keeps its upstream Disposable in the
 * inherited atomic reference, which holds DisposableHelper.DISPOSED once the stream ends or is
 * disposed. onSubscribe stores the upstream once, and onNext forwards items until that marker
 * appears. onError and onComplete set the marker before running their handlers, so only the first
 * terminal event runs a handler.
 */
package rx.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import rx.disposable.DisposableHelper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver extends AtomicReference implements Observer, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final Consumer consumer;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Consumer<? super Disposable> onSubscribeAction;

    /**
     * Only the item consumer is supplied; the error handler defaults to Functions.ON_ERROR_MISSING
     * and the completion and subscribe actions to empty ones.
     */
    public LambdaObserver(
                          Consumer consumer
                          ) {
        super();
        Consumer<? super Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<? super Disposable> onSubscribe = Functions.emptyConsumer();
        this.consumer = consumer;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public final void dispose() {
        DisposableHelper.disposeField(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // A failure here disposes the new upstream and reports the error through onError, which
        // marks this observer disposed.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                this.onSubscribeAction.getClass();
                return;
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                s.dispose();
                onError(t);
                return;
            }
        }
    }

    @Override
    public final void onNext(Object t) {


        // Items that arrive after disposal or a terminal event are dropped.
        if (get() == DisposableHelper.DISPOSED) {
            return;
        }
        try {
            this.consumer.accept(t);
        } catch (Throwable e) {
            // A throwing consumer cancels the upstream held in the reference and ends the stream
            // through onError; fatal errors are rethrown first.
            Exceptions.throwIfFatal(e);
            ((Disposable) get()).dispose();
            onError(e);
        }
    }

    @Override
    public final void onError(Throwable t) {

        // lazySet marks the observer done before the handler runs, so a later onError or
        // onComplete takes the other path. A handler that throws sends both errors to
        // RxJavaPlugins as one CompositeException.
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorAction.accept(t);
                return;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(Arrays.asList(t, e)));
                return;
            }
        }
        // An error after termination has no handler left, so it goes to the global RxJavaPlugins
        // hook.
        RxJavaPlugins.onError(t);
    }

    @Override
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
