/*
 * Draws a board through the transform matrix. The draw order is outline, pattern, base bitmap,
 * then either the overlay bitmap or a grid of separately rendered tiles, plus number labels. When
 * zoomed past minScale, maybeRelayout decides whether the current tiles are stale and starts a
 * LayoutTask on resolveExecutor. That task renders backTiles through workerPool and swaps them
 * into board.tiles. The running flag keeps at most one layout in progress. The swap and
 * drawOverlay both lock this renderer, so tiles are never swapped mid-draw.
 */
package app.render;

import analytics.Analytics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.telsaren.color.joy.color.draw.core.GameCore;

import display.DimenUtils;

import paint.PaintRenderer;

import palette.ColorSwatch;

import buffer.FrameBuffers;

import board.BoardState;

import tile.ItemBox;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CanvasRenderer {


    /**
     * Visible rect captured when a layout starts; ItemDrawTask positions every tile relative to
     * it.
     */
    public final RectF lastRect = new RectF();
    /**
     * CLEAR mode wipes a reused tile canvas before it is redrawn.
     */
    public final Paint clearPaint;
    /**
     * When set, ItemDrawTask outlines each tile and prints its grid position, size and bounds.
     */
    public boolean showText = false;
    public final Paint strokePaint = new Paint(), textPaint = new Paint();
    public final Handler mainHandler;

    public RectF frame = new RectF();
    /**
     * Tiles are used only at zoom scales strictly above this value.
     */
    public float minScale = 1.5f;
    public RectF visibleRect = new RectF();
    public Matrix transform = new Matrix();
    public ExecutorService resolveExecutor;
    public ExecutorService workerPool;
    /**
     * Volatile because the layout thread sets it false while the draw thread reads it.
     */
    public volatile boolean running = false;
    /**
     * A layout starts only while this is true, and maybeRelayout clears it when it acts.
     */
    public boolean pendingUpdate = false;
    /**
     * When true, LayoutTask posts a RelayoutTask to the main thread after its swap.
     */
    public boolean postPending = false;

    {
        new Random();
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(10);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(20);

        // A single thread, so layout passes run one after another.
        resolveExecutor =
                Executors.newSingleThreadExecutor(new NamedThreadFactory("Resolve-Realtime-Thread"));
        workerPool =
                Executors.newFixedThreadPool(Analytics.poolSize, new NamedThreadFactory("Resolve-Realtime-Worker-Thread"));
        mainHandler = new Handler(Looper.getMainLooper());

    }
    /** The same executors, handler and matrix under the names the game core uses. */
    public final ExecutorService secondaryExecutor = resolveExecutor, primaryExecutor = workerPool;
    /**
     * These aliases are assigned once, after the initializer block has run. Later replacement of
     * resolveExecutor or workerPool does not change them, and neither does reassigning transform.
     */
    public final Handler handler = mainHandler;
    public Matrix matrix = transform;

    public CanvasRenderer() {
    }

    // Starts a tile relayout when needed; returns true when the tile overlay should be drawn
    public final boolean maybeRelayout(FrameBuffers fb, BoardState board, PaintRenderer style) {
        // With tiling off, no layout starts and the plain overlay bitmap is always drawn.
        if (board.tilingEnabled) {
            if (board.scale <= minScale)
                return false;

            // Starts from opposite extremes so the loop builds the union of all tile bounds.
            float right = Integer.MIN_VALUE, left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
            float centerX = (visibleRect.right + visibleRect.left) / 2;
            float centerY = (visibleRect.bottom + visibleRect.top) / 2;
            boolean visible = true;
            boolean vCenter = false;
            for (int i = 0; i < board.tiles.size(); i++) {
                //index   0 1 2
                //        3 4 5
                //        6 7 8
                ItemBox item = board.tiles.get(i);
                if (left > item.bounds.left)
                    left = item.bounds.left;
                if (top > item.bounds.top)
                    top = item.bounds.top;
                if (right < item.bounds.right)
                    right = item.bounds.right;
                if (bottom < item.bounds.bottom)
                    bottom = item.bounds.bottom;

                // A tile is stale when the board is zoomed more than 5% past the tile's render
                // scale. It is also stale once the zoom is within 0.5 of its target and at least
                // 0.5 above the tile scale. Example: tile 2.0 and board 2.2 give a ratio of 1.1,
                // so the tile is stale.
                if (board.scale / item.scale > 1.05f ||
                        board.targetScale - board.scale <= 0.5f && board.scale - item.scale >= 0.5f)
                    visible = false;
                // Zooming out below half the tile's render scale also marks the tiles stale.
                if (board.scale / item.scale < 0.5f)
                    visible = false;
                // Index 4 is the centre of the 3x3 grid. If the viewport centre lies inside any
                // other tile, the view has drifted off centre.
                if (i != 4 && centerX < item.bounds.right && centerX > item.bounds.left && centerY < item.bounds.bottom && centerY > item.bounds.top)
                    vCenter = true;
            }

            boolean inside = false;
            // Strict containment: the viewport must lie fully inside the union of the tiles.
            if (visibleRect.right < right && visibleRect.left > left && visibleRect.bottom < bottom && visibleRect.top > top) {
                inside = true;
            }


            // A relayout needs a pending request plus at least one reason: the viewport left the
            // tiles, the zoom made them stale, or the view drifted.
            if (pendingUpdate && (!inside || !visible || vCenter)) {
                pendingUpdate = false;
                // If a layout is already running, the request is consumed without starting a
                // second one.
                if (!running) {
                    running = true;
                    // The draw matrices are copied here before the worker threads read them.
                    for (int j = 0; j < board.backTiles.size(); j++) {
                        final ItemBox item = board.backTiles.get(j);
                        item.drawMatrix.set(item.layoutMatrix);

                    }


                    lastRect.set(visibleRect);
                    // The scale is captured by value so later zooming does not affect this pass.
                    float scale = board.scale;
                    // A replacement executor uses the default thread factory, not the named one.
                    if (resolveExecutor.isTerminated()) {
                        resolveExecutor = Executors.newSingleThreadExecutor();
                    }
                    resolveExecutor.execute(new LayoutTask(this, board, scale, style, fb));
                }
            }
            // True only when the viewport is inside the current tiles; draw then skips the overlay
            // bitmap and draws the tiles on top.
            return inside && board.scale > minScale;
        }
        return false;
    }

    public void draw(Canvas canvas, FrameBuffers fb, BoardState board, PaintRenderer style) {
        // Nothing is drawn until the game core instance exists.
        if (GameCore.instance == null) return;

        boolean busy = maybeRelayout(fb, board, style);
        canvas.save();
        canvas.concat(transform);
        style.getClass();
        canvas.drawPath(board.outlinePath, style.outlinePaint);
        canvas.drawRect(frame, style.patternPaint);
        canvas.drawBitmap(fb.baseBitmap, fb.baseSource, frame, style.maskPaint);


        // The full overlay bitmap is drawn only when tiles are not used.
        if (!busy)
            canvas.drawBitmap(fb.overlayBitmap, fb.overlaySource, frame, style.pathPaint);

        ArrayList<ColorSwatch> list = fb.labelSwatches;
        final float k = board.scale;
        final float sx = board.translateX;
        final float sy = board.translateY;
        final int w = board.gridWidth();
        final int h = board.gridHeight();
        final float viewW = board.fitWidth, viewH = board.fitHeight;
        final float actualW = board.actualWidth, actualH = board.actualHeight;

        // Labels shorter than 12 dp on screen are skipped.
        final double minPixel = DimenUtils.density * 12.0;
        final double density = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 1.25 : 1;
        // Ratio of grid columns to fitted width, used to turn numberBounds from grid units into
        // view units.
        final double d = w / viewW;
        for (ColorSwatch record : list) {
            if (record.completed || record.hidden)
                continue;
            Rect rect = record.numberBounds;
            double hh = (rect.bottom - rect.top) / d;
            double kh = hh * k;
            if (kh < minPixel)
                continue;

            // A groupIndex of 99 or above shifts the label further left: 0.75 instead of 0.5 of
            // numberSize.
            double offset = record.groupIndex < 99 ? .5 : .75;
            // Column is cellIndex % w and row is cellIndex / w, e.g. w 100 and cellIndex 250 give
            // column 50, row 2. Each is scaled to view units, centred inside the actual size and
            // multiplied by the zoom.
            double x = ((record.cellIndex % w - offset * record.numberSize) * viewW / w + (actualW - viewW) / 2F) * k;
            double y = ((record.cellIndex / w - .5 * record.numberSize) * viewH / h + (actualH - viewH) / 2F) * k;
            double kw = (rect.right - rect.left) / d * k;
            // skip labels lying entirely outside the board
            if (x + sx + kw < 0 || x + sx - kw > actualW || y + sy + kh < 0 || y + sy - kh > actualH)
                continue;

            // record.groupIndex must be a valid index into NUMBER_LABELS.
            String digits = PaintRenderer.NUMBER_LABELS[record.groupIndex];

            // Example: numberSize 200 on API 26 or later gives 160, clamped to 100; the floor is
            // 5.
            double size = Math.min(100, record.numberSize * (1 / density));
            size = Math.max(5, size);
            style.textPaint.setTextSize((float) (size / d));

            // Font metrics are measured once per swatch, at the text size in effect on its first
            // draw, and then reused.
            if (record.descent == -1) {
                record.descent = style.textPaint.descent();
                record.ascent = style.textPaint.ascent();
            }

            // Example with a 36 px minimum and factor 1.25: kh 40 gives 40/36 ≈ 1.11, so the
            // height is 36. kh 90 gives 2.5, so the height is 72.
            double textHeight = kh / minPixel <= density ? minPixel : kh / density;
            // This factor makes text laid out at size/d appear textHeight tall on screen.
            float kk = (float) (textHeight / (size / d));
            style.matrix.reset();
            // preTranslate then preScale means points are scaled by kk first and then shifted by
            // the board offset, which is why x and y are divided by kk.
            style.matrix.preTranslate(sx, sy);
            style.matrix.preScale(kk, kk);
            canvas.save();
            // setMatrix replaces the canvas matrix, so transform does not apply to the labels.
            canvas.setMatrix(style.matrix);
            // Subtracting half of descent plus ascent centres the text vertically on y.
            canvas.drawText(digits, (float) (x / kk),
                    (float) (y / kk - (record.descent + record.ascent) / 2),
                    style.textPaint);
            canvas.restore();
        }
        canvas.restore();
        // Tiles are drawn after the labels and outside the transformed save.
        if (busy)
            drawOverlay(canvas, board, style);


    }

    /**
     * Synchronized with the tile swap in LayoutTask.
     */
    public final synchronized void drawOverlay(Canvas canvas, BoardState board, PaintRenderer style) {
        canvas.save();
        canvas.concat(transform);

        for (int i = 0; i < board.tiles.size(); i++) {
            final ItemBox item = board.tiles.get(i);
            // Tiles whose render hit no swatch are skipped.
            if (!item.hasContent) continue;
            // Only tiles that overlap the visible rect are drawn.
            if (item.bounds.left < visibleRect.right && item.bounds.right > visibleRect.left
                    && item.bounds.top < visibleRect.bottom && item.bounds.bottom > visibleRect.top)
                canvas.drawBitmap(item.bitmap, item.source, item.bounds, style.pathPaint);
        }

        canvas.restore();

    }

    /**
     * Shares the sample's frame, visibleRect and transform objects, so changes to them show in
     * both renderers. The instance initializer still gives this copy its own paints, executors and
     * handler.
     */
    public CanvasRenderer(CanvasRenderer sample) {
        this.frame = sample.frame;
        this.minScale = sample.minScale;
        this.visibleRect = sample.visibleRect;
        this.transform = sample.transform;
        this.matrix = sample.transform;

    }


}
