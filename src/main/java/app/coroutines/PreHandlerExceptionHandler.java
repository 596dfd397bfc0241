/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler on Android API
 * levels 26 and 27 only, finding Thread.getUncaughtExceptionPreHandler by reflection. The lookup
 * runs on first use, and its result, a Method or null, is cached in _preHandler. On other API
 * levels handleException does nothing.
 */
package app.coroutines;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public PreHandlerExceptionHandler() {
        // Registers under the standard CoroutineExceptionHandler key, so the coroutine machinery
        // finds this element as the exception handler.
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    // Holds itself until the reflective lookup has run, then the found method or null
    private volatile Object _preHandler;

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        // Example: SDK_INT 27 passes both bounds, while SDK_INT 25 or 28 skips the whole block, so
        // the exception is not forwarded here.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            if (obj == this) {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not both public and static is cached as null, as is any
                    // lookup failure, so the reflection is never retried.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    obj = declaredMethod;
                } catch (Throwable th2) {
                    obj = null;
                }
                this._preHandler = obj;
            }
            Method method = (Method) obj;
            Object invoke;
            try {
                // A failed invoke, or a result that is not an UncaughtExceptionHandler, leaves the
                // handler null, and nothing is called.
                invoke = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (ReflectiveOperationException e) {
                invoke = null;
            }
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
