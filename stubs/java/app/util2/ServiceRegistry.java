// Stand-in for Firebase internal component registry (no components registered), so that the copied SDK code compiles; nothing in the app reaches it.
package app.util2;

public final class ServiceRegistry {
    private static final ServiceRegistry instance = new ServiceRegistry();

    public static ServiceRegistry current() { return instance; }

    public Object get(Class type) { return null; }
}
