// Stand-in for Flurry internal frame file queue, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FrameQueue extends ReportQueue {
    public Object store;
    public Object guard;

    public static void setActive(boolean active) {}

    public static boolean isReady() { return false; }

    public static void handle(FrameQueue queue, ChangeEvent event) {}

    public void drain() {}

    public void commit() {}

    public boolean hasKey(String dir, String key) { return false; }

    public void enqueue(EventRecord record, Object callback) {}
}
