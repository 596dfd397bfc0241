// Stand-in for Flurry internal frame writer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FrameWriter {
    public FrameQueue queue;
    public int state;
    public boolean dirty;
}
