/*
 * Runs once after being posted. It clears the renderer's postPending flag so a later task can be
 * posted, then, if this renderer is still the active one, marks an update pending, repeats the
 * tile layout check and asks GameCore to redraw.
 */
package app.render;

import com.telsaren.color.joy.color.draw.core.GameCore;

import board.BoardState;
import buffer.FrameBuffers;
import paint.PaintRenderer;

/** Posted after a tile layout when the view moved meanwhile: checks the tiles again and redraws. */
public final class RelayoutTask implements Runnable {
    public final CanvasRenderer renderer;
    public final FrameBuffers fb;
    public final BoardState board;
    public final PaintRenderer style;

    public RelayoutTask(CanvasRenderer renderer, FrameBuffers fb, BoardState board, PaintRenderer style) {
        this.renderer = renderer;
        this.fb = fb;
        this.board = board;
        this.style = style;
    }

    @Override
    public void run() {
        renderer.postPending = false;
        GameCore core = GameCore.instance;
        // The task does nothing more when the core is not ready or another render state has taken
        // this renderer's place; postPending has already been cleared above in either case.
        if (!core.ready || core.renderState != renderer) return;
        renderer.pendingUpdate = true;
        renderer.maybeRelayout(fb, board, style);
        core.postRedraw();
    }
}
