/*
 * Forwards every call made on a dynamic proxy to the wrapped target by reflection, so each proxy
 * method runs the target's method with the same name and parameter types.
 */
package app.util;

import app.reflect.Target;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveHandler implements InvocationHandler {
    public final Target target;

    public ReflectiveHandler(Target target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // The declaring type is loaded and initialized through Target's class loader, and the
            // method must be declared directly on that type, since getDeclaredMethod skips
            // inherited ones.
            Class<?> clazz = Class.forName(method.getDeclaringClass().getName(),
                    true,
                    Target.class.getClassLoader());
            Class<?>[] paramTypes = method.getParameterTypes();
            Method targetMethod = clazz.getDeclaredMethod(method.getName(), paramTypes);
            return targetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the target's own exception, so callers see it as if it were
            // thrown directly; other reflection failures are wrapped in a RuntimeException.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
