// Stand-in for Crashlytics internal stack-trace trimming strategy, so that the copied SDK code compiles; nothing in the app reaches it.
package trace;

public interface FrameTrimmingStrategy {
    StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] frames);
}
