// Stand-in for Flurry internal SDK utilities, so that the copied SDK code compiles; nothing in the app reaches it.
package sdk;

public final class SdkUtil {
    public static void recordStreamingError(String message, int code, String reportId, boolean flag) {}
}
