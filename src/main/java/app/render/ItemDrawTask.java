/*
 * Renders one back tile on a worker thread. It places the tile's bounds around the visible rect
 * captured when the layout began. It then clears the tile canvas and redraws every swatch path
 * that overlaps those bounds, through the tile's draw matrix and the board clip. Finally it
 * records the render scale and whether anything was drawn, which maybeRelayout and drawOverlay
 * later read.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;


import paint.PaintRenderer;

import palette.ColorSwatch;

import buffer.FrameBuffers;

import board.BoardState;

import tile.ItemBox;

import java.util.ArrayList;

public final class ItemDrawTask implements Runnable {
    public final CanvasRenderer renderer;
    public final BoardState board;
    public final int index;
    public final float scale;
    public final PaintRenderer paintRenderer;
    public final FrameBuffers fb;

    public ItemDrawTask(CanvasRenderer renderer, BoardState board, int index, float scale, PaintRenderer style, FrameBuffers fb) {
        this.renderer = renderer;
        this.board = board;
        this.index = index;
        this.scale = scale;
        paintRenderer = style;
        this.fb = fb;
    }

    @Override
    public final void run() {
        final ItemBox item = board.backTiles.get(index);

        // place the tile relative to the visible rect captured when the layout started
        float offsetX = (item.column - 1) * board.actualWidth / scale;
        // Column and row 1 match the captured rect. Example: column 0, actualWidth 1080 and scale
        // 2 give an offset of -540.
        float offsetY = (item.row - 1) * board.actualHeight / scale;
        item.bounds.left = renderer.lastRect.left + offsetX;
        item.bounds.top = renderer.lastRect.top + offsetY;
        item.bounds.bottom = renderer.lastRect.bottom + offsetY;
        item.bounds.right = renderer.lastRect.right + offsetX;

        Canvas canvas = item.canvas;

        // Tile canvases are reused, so the previous content must be erased first.
        canvas.drawPaint(renderer.clearPaint);

        ArrayList<ColorSwatch> sample = fb.swatches;
        // Debug outline and label, drawn before the draw matrix is applied.
        if (renderer.showText) {
            canvas.drawRect(0, 0, item.width, item.height, renderer.strokePaint);
            StringBuilder record = new StringBuilder("");
            record.append(item.column).append(" ").append(item.row).append(" ");
            record.append(item.width).append(" ").append(item.height).append(" ");
            record.append(item.bounds);
            canvas.drawText(record.toString(), 20, 25, renderer.textPaint);

        }

        canvas.save();
        // drawMatrix was copied from layoutMatrix on the main thread before this task was
        // submitted.
        canvas.concat(item.drawMatrix);
        canvas.clipPath(board.clipPath);

        boolean visible = false;

        paintRenderer.getClass();

        for (ColorSwatch entry : sample) {
            // Swatches are drawn only if their bounds overlap the tile's bounds.
            if (entry.bounds.left < item.bounds.right && entry.bounds.right > item.bounds.left && entry.bounds.top < item.bounds.bottom && entry.bounds.bottom > item.bounds.top) {
                // Black swatches use the tile's fill or stroke paint. Every other colour
                // reconfigures the shared colorPaint for style, width and colour on each entry.
                if (entry.color == Color.BLACK) {
                    if (entry.filled) {
                        canvas.drawPath(entry.path, item.fillPaint);
                    } else {
                        // Stroke widths are multiplied by the common strokeScale factor.
                        item.strokePaint.setStrokeWidth(entry.strokeWidth * ColorSwatch.strokeScale);
                        canvas.drawPath(entry.path, item.strokePaint);
                    }
                } else {
                    final Paint paint = item.colorPaint;
                    if (entry.filled)
                        paint.setStyle(Paint.Style.FILL);
                    else
                        paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(entry.strokeWidth * ColorSwatch.strokeScale);
                    paint.setColor(entry.color);
                    canvas.drawPath(entry.path, paint);
                }

                visible = true;
            }
        }
        // maybeRelayout compares the board zoom against this scale to decide when the tile is
        // stale.
        item.scale = scale;
        // A tile with no overlapping swatch is skipped by drawOverlay.
        item.hasContent = visible;

        canvas.restore();
    }
}
