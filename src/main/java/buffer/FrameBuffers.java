/*
 * Owns the per-picture data the game draws from: the region and group lists passed to the
 * constructor and, once init has run, the editable pixel grid with its canvas, an int snapshot of
 * its pixels, a colour-source snapshot and the line-art bitmap. Construction and init are separate
 * steps, so every bitmap and buffer field stays null until init is called. Each alias field refers
 * to the same object as its main field, so a change made through either name shows through both.
 */
package buffer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.nio.IntBuffer;
import java.util.ArrayList;

import palette.ColorGroup;
import palette.ColorSwatch;
import palette.TimedEvent;

/** The data of one loaded picture: line art, regions, groups, and the bitmaps drawn from them. */
public final class FrameBuffers {
    public ArrayList<ColorSwatch> swatches;
    public ArrayList<ColorSwatch> regions;
    /** Regions in painted order, for the replay. */
    public ArrayList<ColorSwatch> fillOrder;
    /** Groups by group index. */
    public ArrayList<ColorGroup> groups;
    /** Groups with finished ones last. */
    public ArrayList<ColorGroup> orderedGroups;
    public final ArrayList<TimedEvent> pendingFills = new ArrayList<>();
    /**
     * The same list object as pendingFills, not a copy.
     */
    public final ArrayList<TimedEvent> pending = pendingFills;
    public final ArrayList<ColorSwatch> activeSwatches = new ArrayList<>();
    public ArrayList layers = new ArrayList();
    /** Pixel grid (ARGB_8888): white, painted regions in colour. */
    public Bitmap bitmap;
    public Rect source;
    public Canvas canvas;
    public IntBuffer pixelBuffer;
    /** Pixels of the colour image "c", or null; the anti-aliased renderer copies from it. */
    public IntBuffer maskBuffer;
    public Bitmap lineBitmap;
    public Rect lineSource;
    public float zoomRatio;
    /** The same groups, regions and bitmaps under the names the renderer and core use. */
    public ArrayList<ColorGroup> colors;
    public ArrayList<ColorSwatch> labelSwatches;
    public Bitmap baseBitmap, overlayBitmap, imageBitmap, outlineBitmap;
    public Rect baseSource, overlaySource;

    public FrameBuffers(ArrayList<ColorSwatch> swatches, ArrayList<ColorSwatch> regions, ArrayList<ColorSwatch> fillOrder,
                        ArrayList<ColorGroup> groups, ArrayList<ColorGroup> orderedGroups) {
        this.swatches = swatches;
        this.regions = this.labelSwatches = regions;
        this.fillOrder = fillOrder;
        this.groups = this.colors = groups;
        this.orderedGroups = orderedGroups;
    }

    public void init(Bitmap grid, Bitmap frame, Bitmap colorImage, float zoomRatio) {
        this.bitmap = grid;
        this.canvas = new Canvas(grid);
        this.source = new Rect(0, 0, grid.getWidth(), grid.getHeight());
        // A snapshot of the grid at init time; later drawing on the canvas does not update it.
        // rewind resets the position that copyPixelsToBuffer advanced, so readers start at index
        // 0.
        this.pixelBuffer = IntBuffer.allocate(grid.getWidth() * grid.getHeight());
        grid.copyPixelsToBuffer(pixelBuffer);
        pixelBuffer.rewind();
        if (colorImage != null) {
            Bitmap c = colorImage;
            // A colour image of another size or config is redrawn into a grid-sized ARGB_8888
            // bitmap, so maskBuffer holds one int per grid pixel and lines up with pixelBuffer.
            // Example: a 512x512 image for a 1024x1024 grid is scaled up by 2.
            if (c.getWidth() != grid.getWidth() || c.getHeight() != grid.getHeight() || c.getConfig() != Bitmap.Config.ARGB_8888) {
                c = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(c).drawBitmap(colorImage, null, source, null);
                // Whenever colorImage is non-null it is recycled, either here or through c below,
                // so callers must not use it after init.
                colorImage.recycle();
            }
            this.maskBuffer = IntBuffer.allocate(c.getWidth() * c.getHeight());
            c.copyPixelsToBuffer(maskBuffer);
            maskBuffer.rewind();
            c.recycle();
        } else {
            // Without a colour image, the mask is a second snapshot of the grid itself.
            this.maskBuffer = IntBuffer.allocate(grid.getWidth() * grid.getHeight());
            grid.copyPixelsToBuffer(maskBuffer);
            maskBuffer.rewind();
        }
        this.lineBitmap = frame;
        this.lineSource = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        this.zoomRatio = zoomRatio;
        // The aliases share these bitmaps and rects, so recycling a bitmap through one name
        // invalidates the other.
        this.baseBitmap = this.imageBitmap = bitmap;
        this.baseSource = source;
        this.overlayBitmap = this.outlineBitmap = lineBitmap;
        this.overlaySource = lineSource;
    }
}
