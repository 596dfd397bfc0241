// Stand-in for Flurry internal record aggregator, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class Aggregator extends RecordHandler {
    public Object primary;
    public Object secondary;
}
