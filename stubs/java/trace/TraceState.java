// Stand-in for an R8-inlined static read beside androidx.tracing.Trace, so that the copied SDK code compiles; nothing in the app reaches it.
package trace;

public final class TraceState {
    public static int version;
}
