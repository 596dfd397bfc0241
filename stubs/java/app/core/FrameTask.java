// Stand-in for Flurry internal frame record, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FrameTask extends EventRecord {
    public FrameTask(FrameBase frame, int kind) {
        super(frame);
    }

    @Override
    public EventType buildRecord() { return null; }
}
