// Stand-in for androidx.core internal trace setting, so that the copied SDK code compiles; nothing in the app reaches it.
package tracing;

public class TraceConfig {
    public static int level;
}
