// Stand-in for Digital Turbine internal logger, so that the copied SDK code compiles; nothing in the app reaches it.
package logging;

public final class LogUtil {
    public static void log(String format, Object... args) {}
}
