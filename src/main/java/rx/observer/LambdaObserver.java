package rx.observer;

import app.core.ConfigKeys;
import app.core.ErrorConsumer;
import app.core.Options;

import app.codec.Codec;

import rx.core.Observer;

import rx.disposables.Disposable;

import rx.exceptions.CompositeException;

import rx.functions.ValueConsumer;

import rx.checks.Preconditions;

import app.dimen.DimenUtils;

import rx.disposable.DisposableHelper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores its upstream Disposable in itself. DISPOSED marks the end state after an error,
 * completion or dispose.
 */
public final class LambdaObserver extends AtomicReference implements Observer, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final ValueConsumer consumer;
    public final ErrorConsumer onErrorAction;
    public final Options onCompleteAction;
    public final Codec onSubscribeAction;

    public LambdaObserver(
                          ValueConsumer consumer
                          ) {
        super();
        // The error, complete and subscribe actions are shared defaults. Only the value consumer
        // differs per instance.
        ErrorConsumer onError = Preconditions.ERROR_CONSUMER;
        Options onComplete = Preconditions.ON_COMPLETE;
        Codec onSubscribe = Preconditions.ON_SUBSCRIBE;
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
    public final void onSubscribe(Disposable s) {
        // setOnce accepts only the first upstream, and the subscribe action runs only then.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                // getClass works only as a null check on the action.
                this.onSubscribeAction.getClass();
                return;
            } catch (Throwable t) {
                DimenUtils.throwIfFatal(t);
                s.dispose();
                onError(t);
                return;
            }
        }
    }

    @Override
    public final void onNext(Object t) {


        // Values arriving after disposal are dropped.
        if (get() == DisposableHelper.DISPOSED) {
            return;
        }
        try {
            this.consumer.accept(t);
        } catch (Throwable e) {
            DimenUtils.throwIfFatal(e);
            ((Disposable) get()).dispose();
            onError(e);
        }
    }

    @Override
    public final void onError(Throwable t) {

        // Only the first terminal event reaches the error action. Errors after disposal go
        // straight to reportError.
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorAction.accept(t);
                return;
            } catch (Throwable e) {
                DimenUtils.throwIfFatal(e);
                // If the error action itself throws, both errors are reported together.
                ConfigKeys.reportError(new CompositeException(Arrays.asList(t, e)));
                return;
            }
        }
        ConfigKeys.reportError(t);
    }

    @Override
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable e) {
                DimenUtils.throwIfFatal(e);
                ConfigKeys.reportError(e);
            }
        }
    }
}
