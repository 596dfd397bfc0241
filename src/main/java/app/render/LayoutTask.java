/*
 * Runs one layout pass on the resolve executor. It submits an ItemDrawTask for each back tile,
 * waits for all of them, then swaps the back and front tile lists while holding the renderer's
 * lock. It clears running so the next layout can start, and posts a RelayoutTask when one was
 * requested.
 */
package app.render;

import analytics.Analytics;

import paint.PaintRenderer;

import board.BoardState;

import buffer.FrameBuffers;

import tile.ItemBox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class LayoutTask implements Runnable {
    public final CanvasRenderer renderer;
    public final BoardState board;
    public final float scale;
    public final PaintRenderer style;
    public final FrameBuffers fb;

    public LayoutTask(CanvasRenderer renderer, BoardState board, float scale, PaintRenderer style, FrameBuffers fb) {
        this.renderer = renderer;
        this.board = board;
        this.scale = scale;
        this.style = style;
        this.fb = fb;
    }

    @Override
    public final void run() {


        if (renderer.workerPool.isTerminated()) {
            // The replacement pool uses one fewer thread than the CPU count, with at least one: a
            // count of 1 still gives 1 thread.
            renderer.workerPool = Executors.newFixedThreadPool(Math.max(1, Analytics.cpuCount - 1));
        }

        // The front tile count is only a capacity hint.
        List<Future<?>> futures = new ArrayList<>(board.tiles.size());

        for (int j = 0; j < board.backTiles.size(); j++) {
            futures.add(renderer.workerPool.submit(new ItemDrawTask(renderer, board, j, scale, style, fb)));
        }

        // wait for every tile; a failed tile does not stop the swap
        for (Future<?> f : futures) {
            try {
                // Blocks until this tile's task finishes.
                f.get();
            } catch (Throwable ignore) {
            }
        }


        // Holding the renderer lock keeps drawOverlay from reading the tile lists mid-swap.
        synchronized (renderer) {
            ArrayList<ItemBox> tmp = board.tiles;
            board.tiles = board.backTiles;
            board.backTiles = tmp;
            board.syncTiles();
            // Clearing running lets maybeRelayout start the next pass.
            renderer.running = false;
            if (renderer.postPending)
                renderer.mainHandler.post(new RelayoutTask(renderer, fb, board, style));
        }
        paint2.AdManager.getInstance().update(4);
    }

}
