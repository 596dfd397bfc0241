// Stand-in for media3 internal media load data, so that the copied SDK code compiles; nothing in the app reaches it.
package media;

public class WindowRange {
    public final int dataType;
    public final int trackType;
    public final long startMs;
    public final long endMs;

    public WindowRange(int dataType, int trackType, long startMs, long endMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
