// Stand-in for Flurry internal storage paths, so that the copied SDK code compiles; nothing in the app reaches it.
package app.storage;

public final class Analytics {
    public static String filesDir() { return ""; }

    public static String getFilesPath() { return ""; }

    public static String getStoragePath() { return ""; }
}
