// Stand-in for Flurry internal frame id, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FrameId extends JsonBase {
    public FrameId(long counter) {
        super(0);
    }
}
