// Stand-in for Lottie internal logger, so that the copied SDK code compiles; nothing in the app reaches it.
package logging;

public class Logs {
    public static void debug() {}

    public static void warning(String message) {}
}
