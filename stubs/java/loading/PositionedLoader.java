// Stand-in for media3 internal sequenceable loader, so that the copied SDK code compiles; nothing in the app reaches it.
package loading;

public interface PositionedLoader {
    long getMinCurrentTime();

    long getMinBufferedTime();

    void seekTo(long position);

    boolean advanceTo(long position);

    boolean hasPending();
}
