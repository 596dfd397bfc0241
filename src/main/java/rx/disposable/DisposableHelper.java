package rx.disposable;

import checks.Checks;
import config.ConfigKeys;
import exceptions.StateViolationException;
import lifecycle.Cancelable;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Cancelable {
    DISPOSED;

    /**
     * Swaps in DISPOSED and cancels the previous value. getAndSet ensures only one caller sees
     * that value. An empty or already disposed reference is left alone.
     */
    public static void disposeField(AtomicReference<Cancelable> atomicReference) {
        Cancelable andSet;
        Cancelable current = atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        if (current != disposableHelper && (andSet = atomicReference.getAndSet(disposableHelper)) != disposableHelper && andSet != null) {
            andSet.cancel();
        }
    }

    public static boolean setOnce(AtomicReference<Cancelable> atomicReference, Cancelable cancelable) {
        Checks.requireNonNull(cancelable, "d is null");
        // Retries the swap while the field is still null. Once the field is occupied, the new
        // value is cancelled and false is returned. An error is reported unless the occupant is
        // DISPOSED.
        do {
            if (atomicReference.compareAndSet(null, cancelable)) {
                return true;
            }
        } while (atomicReference.get() == null);
        cancelable.cancel();
        if (atomicReference.get() != DISPOSED) {
            ConfigKeys.reportError(new StateViolationException("Disposable already set!"));
        }
        return false;
    }

    @Override
    public final void cancel() {
    }
}
