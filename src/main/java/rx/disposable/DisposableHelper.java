/*
 * Supplies the DISPOSED sentinel plus two atomic helpers for a Disposable held in an
 * AtomicReference. disposeField swaps the sentinel in and disposes whatever was there. setOnce
 * stores a Disposable only into a reference that is still empty.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static void disposeField(AtomicReference<Disposable> atomicReference) {
        Disposable andSet;
        Disposable current = atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        // The plain read skips the swap once DISPOSED is in place, and getAndSet lets only one
        // racing caller see the old value, so it is disposed once.
        if (current != disposableHelper && (andSet = atomicReference.getAndSet(disposableHelper)) != disposableHelper && andSet != null) {
            andSet.dispose();
        }
    }

    public static boolean setOnce(AtomicReference<Disposable> atomicReference, Disposable cancelable) {
        ObjectHelper.requireNonNull(cancelable, "d is null");
        // Retries compareAndSet while the slot is still null. Once it holds anything, the new
        // Disposable is disposed, false is returned, and an error is reported unless the slot held
        // DISPOSED.
        do {
            if (atomicReference.compareAndSet(null, cancelable)) {
                return true;
            }
        } while (atomicReference.get() == null);
        cancelable.dispose();
        if (atomicReference.get() != DISPOSED) {
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
        }
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }
}
