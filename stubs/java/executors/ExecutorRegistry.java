// Stand-in for a library-internal executor registry, so that the copied SDK code compiles; nothing in the app reaches it.
package executors;

public final class ExecutorRegistry {
    public static final java.util.Map executors = new java.util.WeakHashMap();
}
