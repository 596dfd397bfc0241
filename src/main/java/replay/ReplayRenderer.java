/*
 * Adds only an immutable mode to a CanvasRenderer constructed from another one; all drawing
 * behaviour is inherited.
 */
package replay;

import app.render.CanvasRenderer;

/**
 * The renderer GameCore's replay starts with: a CanvasRenderer that shares the frame, visible
 * rectangle and transform of the one before it.
 */
public final class ReplayRenderer extends CanvasRenderer {
    public final int mode;

    public ReplayRenderer(CanvasRenderer sample, int mode) {
        super(sample);
        this.mode = mode;
    }
}
