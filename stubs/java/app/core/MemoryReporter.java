// Stand-in for Flurry internal memory reporter, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class MemoryReporter {
    public static void report(MemoryReporter reporter, android.app.Activity activity, String timeKey, String runtimeKey, String systemKey) {}
}
