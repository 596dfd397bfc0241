/*
 * Mutable per-tile state. Each of the three paints is its own object built by newPaint, so
 * changing one leaves the others as they were.
 */
package tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** One zoom tile: a bitmap holding the line art of one view-sized area of the board. */
public final class ItemBox {
    /** Board area the tile covers, in view coordinates at scale 1. */
    public final RectF bounds = new RectF();
    /** Board scale the tile was drawn at. */
    public float scale = 1.0F;
    /**
     * Final, so callers set or reset this matrix in place and never replace it.
     */
    public final Matrix drawMatrix = new Matrix();
    public final Matrix layoutMatrix = new Matrix();
    public boolean hasContent;
    public Bitmap bitmap;
    public Rect source;
    public int column;
    public int row;
    public Canvas canvas;
    public int width;
    public int height;
    /** DrawView's name for the height the list was built with; set with it. */
    public int index;
    public final Paint fillPaint = newPaint();
    public final Paint strokePaint = newPaint();
    public final Paint colorPaint = newPaint();

    /**
     * 0xff000000 is opaque black; the round cap and join give rounded stroke ends and corners.
     */
    static Paint newPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(0xff000000);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        return p;
    }
}
