/*
 * Runs on its own thread and animates fills. Each pass applies a pending selection change, moves
 * the fills queued in pendingFills into its own list and advances each fill by wall-clock time. It
 * then copies the pixel buffer into the bitmap and posts a redraw. The loop ends when the shared
 * state is cancelled or the core loses readiness, its buffers or its renderer.
 */
package app.game.tasks;

import com.telsaren.color.joy.color.draw.core.GameCore;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import buffer.FrameBuffers;
import paint.PaintRenderer;
import paint2.AdManager;
import palette.ColorSwatch;
import palette.TimedEvent;

/**
 * The paint thread: grows each pending fill circle over its duration, re-highlights the regions
 * of the selected colour (unpainted ones transparent, so the dot pattern under the grid shows),
 * copies the pixel buffer into the grid bitmap and asks for a redraw.
 */
public final class PaintThreadRunnable implements Runnable {
    public final PaintThreadState state;
    public final int kind;

    public PaintThreadRunnable(PaintThreadState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        GameCore core = state.core;
        while (!state.cancelled) {
            // Returns rather than waits, so once the core is not ready or its buffers are gone the
            // thread ends.
            if (!core.ready || core.pixelData == null || core.renderer == null) return;
            FrameBuffers fb = core.pixelData;
            PaintRenderer renderer = core.renderer;
            boolean changed = false;
            if (state.selectionChanged) {
                // The flag is cleared before the repaint, so a selection change that arrives
                // during highlight sets it again and is handled on the next pass.
                state.selectionChanged = false;
                highlight(state, fb, core.selectedIndex);
                changed = true;
            }
            // Copying and clearing inside one lock on pendingFills means no queued fill is lost or
            // taken twice.
            synchronized (fb.pendingFills) {
                state.events.addAll(fb.pendingFills);
                fb.pendingFills.clear();
            }
            // One timestamp per pass, so every fill in the pass advances against the same time.
            long now = System.currentTimeMillis();
            boolean finished = false;
            synchronized (fb.pixelBuffer) {
                for (Iterator<TimedEvent> it = state.events.iterator(); it.hasNext(); ) {
                    TimedEvent event = it.next();
                    ColorSwatch region = event.region;
                    // Example: fillDuration 400 ms and 100 ms since fillStart give 0.25, so the
                    // radius is a quarter of event.radius; a zero or negative duration completes
                    // at once.
                    float progress = region.fillDuration <= 0 ? 1.0F : Math.min(1.0F, (now - region.fillStart) / (float) region.fillDuration);
                    region.fillProgress = progress;
                    region.radius = event.radius * progress;
                    renderer.fillCircle(event, fb.bitmap, fb.pixelBuffer, fb.maskBuffer);
                    if (progress >= 1.0F) {
                        // Runs the circle missed at its last step are filled whole.
                        renderer.fillRuns(region, fb.pixelBuffer, fb.maskBuffer);
                        region.filling = false;
                        region.completed = true;
                        // A finished fill leaves both the active set and this list, so it is drawn
                        // for the last time in this pass.
                        fb.activeSwatches.remove(region);
                        it.remove();
                        finished = true;
                    }
                    changed = true;
                }
                if (changed) {
                    // copyPixelsFromBuffer reads from the buffer's position, so it is rewound
                    // first; both steps run under the pixel lock so no half-written frame is
                    // copied.
                    fb.pixelBuffer.rewind();
                    fb.bitmap.copyPixelsFromBuffer(fb.pixelBuffer);
                }
            }
            if (changed) core.postRedraw();
            if (finished) {
                // Sent once per pass in which at least one fill finished; 7 follows only when
                // every region is done and the core is not animating.
                AdManager.getInstance().send(3);
                if (!core.animating && allDone(fb.regions)) AdManager.getInstance().send(7);
            }
            try {
                // 16 ms while fills are running, about one frame at 60 Hz, and 30 ms when idle.
                Thread.sleep(state.events.isEmpty() ? 30L : 16L);
            } catch (InterruptedException e) {
                // An interrupt without cancel just starts the next pass early.
                if (state.cancelled) return;
            }
        }
    }

    /**
     * True only when the list is non-empty and every region is completed and none is still
     * filling.
     */
    static boolean allDone(ArrayList<ColorSwatch> regions) {
        for (ColorSwatch r : regions) {
            if (!r.completed || r.filling) return false;
        }
        return !regions.isEmpty();
    }

    /** Turns the old colour's unpainted regions back to white and clears the new colour's. */
    static void highlight(PaintThreadState state, FrameBuffers fb, int group) {
        IntBuffer pixels = fb.pixelBuffer;
        synchronized (pixels) {
            for (ColorSwatch region : fb.regions) {
                // Regions that are sequenced, filling or completed keep their pixels.
                if (region.sequenced || region.filling || region.completed) continue;
                int value;
                // In ARGB, 0 is fully transparent and 0xffffffff is opaque white.
                if (region.groupIndex == group) value = 0;
                else if (region.groupIndex == state.highlighted) value = 0xffffffff;
                else continue;
                int[] runs = region.segments;
                // segments holds (start, length) pairs of pixel indexes; e.g. {100, 3} sets pixels
                // 100, 101 and 102, and an unpaired last entry is ignored.
                for (int i = 0; i + 1 < runs.length; i += 2) {
                    for (int p = runs[i]; p < runs[i] + runs[i + 1]; p++) pixels.put(p, value);
                }
            }
        }
        // Recorded after the repaint, so the next call knows which group to turn back to white.
        state.highlighted = group;
    }
}
