// Stand-in for Flurry internal streaming reporter, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public final class StreamingReporter {
    public static String formatMessage(String message) { return message; }
}
