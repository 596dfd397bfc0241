// Stand-in for androidx.core internal trace sections, so that the copied SDK code compiles; nothing in the app reaches it.
package tracing;

public class Tracer {
    /**
     * Records nothing, unlike android.os.Trace sections.
     */
    public static void begin(String name) {}

    public static void end() {}
}
