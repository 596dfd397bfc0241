// Stand-in for Flurry internal record handler chain, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class RecordHandler extends ThreadPool {
    public RecordHandler() {}

    public RecordHandler(RecordHandler next) {}

    public void onRecord(EventRecord record) {}

    public void enqueue(Runnable task) {}

    public void enqueue(EventRecord record) {}
}
