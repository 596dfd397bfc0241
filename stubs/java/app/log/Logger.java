// Stand-in for Flurry internal logger, so that the copied SDK code compiles; nothing in the app reaches it.
package app.log;

public final class Logger {
    public static void log(int level, String message) {}
}
