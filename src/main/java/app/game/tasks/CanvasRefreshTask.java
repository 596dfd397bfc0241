/*
 * Refreshes GameCore with a list of items. Kind 0 hands the list straight to fillNext. Any other
 * kind first resets the board, and only when the core is ready: it clears the pending list,
 * restores the mask paint to full alpha, paints the canvas white and copies the image bitmap back
 * into the pixel buffer, then calls fillNext.
 */
package app.game.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.telsaren.color.joy.color.draw.core.GameCore;

import buffer.FrameBuffers;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public final class CanvasRefreshTask implements Runnable {
    public final GameCore core;
    public final ArrayList items;
    public final int kind;

    public CanvasRefreshTask(GameCore gameCore, ArrayList items, int kind) {
        this.kind = kind;
        this.core = gameCore;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.core.fillNext(this.items);
                break;
            }
            default: {
                GameCore gc = this.core;
                // For kinds other than 0, nothing runs until ready is true, and the items are not
                // used.
                if (gc.ready) {
                    gc.pixelData.pending.clear();
                    gc.renderer.maskPaint.setAlpha(255);
                    // Clear the canvas and resync the pixel buffer from the image bitmap.
                    FrameBuffers buffers = gc.pixelData;
                    Canvas canvas = buffers.canvas;
                    IntBuffer pixels = buffers.pixelBuffer;
                    Bitmap image = buffers.imageBitmap;
                    // drawColor(-1) fills with opaque white, 0xFFFFFFFF.
                    canvas.drawColor(-1);
                    ((Buffer) pixels).rewind();
                    // The buffer is rewound first because copyPixelsToBuffer writes from the
                    // buffer's current position and advances it, so without the rewind a second
                    // refresh would start past the end.
                    image.copyPixelsToBuffer(pixels);
                    this.core.fillNext(this.items);
                }
            }
        }
    }
}
