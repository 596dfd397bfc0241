/*
 * Holds the board's pan and zoom state and keeps it in range. zoomAt scales about a focus point,
 * clamp pulls the scale back within its limits and keeps the picture over the view centre, and
 * updateLayer turns the transform into each tile's matrix. Many fields are aliases read by other
 * classes: copyFrom and syncTiles keep some of them in step, so code that replaces tiles or
 * backTiles must call syncTiles afterwards. createList allocates the tile bitmaps and clearList
 * recycles them.
 */
package board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;

import analytics.Analytics;
import tile.ItemBox;

/**
 * Viewport of the game board: the view transform (screen = translate + scale * board point), the
 * view and fitted content sizes, the zoom limits and the two zoom tile lists. Type 0 boards come
 * from a 2048x2048 source, type 1 (wallpaper) from 1536x2732.
 */
public final class BoardState {
    /** Tile bitmap width over the view width, set when the tiles are laid out. */
    public static float density = 1.0F;

    public final int type;
    public float translateX;
    public float translateY;
    public float scale = 1.0F;
    /** View size in pixels. */
    public float viewWidth;
    public float viewHeight;
    /** Size of the picture fitted into the view at scale 1. */
    public float fitWidth;
    public float fitHeight;
    public float minScale = 0.8F;
    public float maxScale = 24.0F;
    public float targetScale = 1.0F;
    public final PointF pivot = new PointF();
    public ArrayList<ItemBox> tiles = new ArrayList<>();
    public ArrayList<ItemBox> backTiles = new ArrayList<>();
    /** The same two lists under DrawView's and GameCore's names; syncTiles sets them after each change. */
    public ArrayList<ItemBox> frontTiles = tiles, baseLayer = tiles, overlayLayer = backTiles;
    public boolean tilingEnabled;
    /** Board rectangle in view coordinates; tiles clip to it. */
    public Path clipPath = new Path();
    /** Frame drawn around the picture. */
    public final Path outlinePath = new Path();

    /** The same type, frame path and operations under the names the game's other files use. */
    public final int layoutType;
    public final Path framePath = outlinePath;
    /** DrawView's fit size (copied to fitWidth/fitHeight), board path (copied to clipPath) and tiling flag (copied to tilingEnabled). */
    public float contentWidth;
    public float contentHeight;
    public Path boardPath;
    public boolean tilesReady;
    /** View size (set with viewWidth/viewHeight) and zoom limits (copied to minScale/maxScale) under the loader's and tiles' names. */
    public float actualWidth;
    public float actualHeight;
    public float minZoom;
    public float maxZoom;
    /** GameActivity's names for the view width and the fit width; DrawView sets them with those. */
    public float fitSize;
    public float baseSize;
    /** The loader's name for the fit width; DrawView sets it with fitWidth. */
    public float cellPx;

    public BoardState(int type) {
        this.type = type;
        this.layoutType = type;
    }

    public int getSourceWidth() {
        // Only type 0 is treated specially; every other type value gets the 1536x2732 size.
        return type == 0 ? 2048 : 1536;
    }

    public int getSourceHeight() {
        return type == 0 ? 2048 : 2732;
    }

    /** Width of the pixel grid: the source downsampled by the device's sample size. */
    public int getImageWidth() {
        // Integer division: with a sample size of 2, a type 0 board is 1024 wide, and any
        // remainder from an uneven division is dropped.
        return getSourceWidth() / Analytics.sampleSize();
    }

    public int getImageHeight() {
        return getSourceHeight() / Analytics.sampleSize();
    }

    /** Width of the line-art bitmap (its height is the frame height the loader picks). */
    public int getFrameWidth() {
        // Device levels of 1 or lower get the smaller widths, 720 or 512 instead of 1024 or 768.
        boolean small = Analytics.deviceLevel <= 1;
        if (type == 0) return small ? 720 : 1024;
        return small ? 512 : 768;
    }

    /**
     * Copies the transform, the sizes and the limits, but not the tile lists, the paths, the type,
     * the tiling flags or minZoom/maxZoom, so the copy keeps its own tiles.
     */
    public void copyFrom(BoardState other) {
        translateX = other.translateX;
        translateY = other.translateY;
        scale = other.scale;
        viewWidth = other.viewWidth;
        viewHeight = other.viewHeight;
        actualWidth = other.actualWidth;
        actualHeight = other.actualHeight;
        fitWidth = other.fitWidth;
        fitHeight = other.fitHeight;
        contentWidth = other.contentWidth;
        contentHeight = other.contentHeight;
        fitSize = other.fitSize;
        baseSize = other.baseSize;
        cellPx = other.cellPx;
        minScale = other.minScale;
        maxScale = other.maxScale;
        targetScale = other.targetScale;
        // pivot is final, so its coordinates are copied and the two objects never share one
        // PointF.
        pivot.set(other.pivot);
    }

    public void translate(float dx, float dy) {
        translateX += dx;
        translateY += dy;
    }

    /** Zooms by f around the view point (px, py), keeping the scale within the limits. */
    public void zoomAt(float f, float px, float py) {
        // Limits are applied to the resulting scale, not to the factor. At scale 20 with maxScale
        // 24, f = 1.5 would give 30, so next becomes 24 and the real factor is 1.2.
        float next = Math.max(minScale, Math.min(maxScale, scale * f));
        float real = next / scale;
        // Keeps the board point under (px, py) fixed, because screen = translate + scale * p
        // scales the distance from the focus by the real factor. Example: translateX 100, px 300
        // and real 2 give 300 - 200 * 2 = -100.
        translateX = px - (px - translateX) * real;
        translateY = py - (py - translateY) * real;
        scale = next;
        targetScale = next;
    }

    /**
     * Keeps the scale within the limits and the picture's centre line reachable: neither edge of
     * the scaled picture may pass the view centre. Also sets the pivot to the view centre.
     */
    public void clamp() {
        // zoomAt with a factor of 1 only re-applies the limits, and the centre pivot keeps the
        // view centre still while the scale snaps back into range.
        if (scale < minScale || scale > maxScale) {
            pivot.set(viewWidth / 2.0F, viewHeight / 2.0F);
            zoomAt(1.0F, pivot.x, pivot.y);
        }
        pivot.set(viewWidth / 2.0F, viewHeight / 2.0F);
        // At scale 1 the fitted picture is centred, so its board-space left edge is (viewWidth -
        // fitWidth) / 2. Example: view 1000, fit 800, scale 2 and translateX 0 give left 200 and
        // right 1800; the centre at 500 lies between them, so nothing moves.
        float left = translateX + scale * (viewWidth - fitWidth) / 2.0F;
        float right = left + scale * fitWidth;
        // If the left edge has passed the centre, the picture shifts left until that edge sits on
        // the centre; otherwise, if the right edge is short of the centre, it shifts right. At
        // most one correction applies on each axis.
        if (left > pivot.x) translateX -= left - pivot.x;
        else if (right < pivot.x) translateX += pivot.x - right;
        float top = translateY + scale * (viewHeight - fitHeight) / 2.0F;
        float bottom = top + scale * fitHeight;
        if (top > pivot.y) translateY -= top - pivot.y;
        else if (bottom < pivot.y) translateY += pivot.y - bottom;
    }

    /**
     * Recomputes each tile's layout matrix for the current transform: a tile covers one view-sized
     * area of the board, offset by its column and row around the visible one.
     */
    public void updateLayer(ArrayList<ItemBox> list) {
        // Skips a null list and a view that has not been measured yet, since the tile scale below
        // divides by viewWidth.
        if (list == null || viewWidth <= 0) return;
        // The board point shown at the view's top-left corner, found by inverting screen =
        // translate + scale * p at screen point (0, 0).
        float left = -translateX / scale;
        float top = -translateY / scale;
        for (ItemBox item : list) {
            // Columns and rows run from 0 to 2, so subtracting 1 puts column 1 over the visible
            // area and columns 0 and 2 one view width (in board units) to either side.
            float l = left + (item.column - 1) * viewWidth / scale;
            float t = top + (item.row - 1) * viewHeight / scale;
            // Maps board units to tile pixels, with one view width of board (viewWidth / scale
            // units) filling item.width pixels. Example: a tile 540 wide, a view 1080 wide and
            // scale 2 give s = 1.
            float s = item.width * scale / viewWidth;
            item.layoutMatrix.setTranslate(-l, -t);
            item.layoutMatrix.postScale(s, s);
        }
    }

    /** Nine tiles in a 3x3 grid, index 4 being the centre one. */
    public static ArrayList<ItemBox> createList(int tileWidth, int tileHeight) {
        // Every call allocates nine new bitmaps; the caller owns them and must release them
        // through clearList or recycleLayer.
        ArrayList<ItemBox> list = new ArrayList<>(9);
        for (int i = 0; i < 9; i++) {
            ItemBox item = new ItemBox();
            // Row-major order: i = 4 gives column 1 and row 1, the centre tile that updateLayer
            // places over the visible area.
            item.column = i % 3;
            item.row = i / 3;
            item.width = tileWidth;
            item.height = tileHeight;
            item.index = tileHeight;
            // ARGB_4444 uses two bytes per pixel, half the memory of ARGB_8888, for nine tiles the
            // size of the view.
            item.bitmap = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_4444);
            item.canvas = new Canvas(item.bitmap);
            item.source = new Rect(0, 0, tileWidth, tileHeight);
            item.fillPaint.setStyle(Paint.Style.FILL);
            item.strokePaint.setStyle(Paint.Style.STROKE);
            list.add(item);
        }
        return list;
    }

    public static void clearList(ArrayList<ItemBox> list) {
        if (list == null) return;
        for (ItemBox item : list) {
            // Bitmaps are recycled before the list is emptied, so these items can no longer be
            // drawn and the list must be filled again, for example with createList.
            if (item.bitmap != null) item.bitmap.recycle();
            item.bitmap = null;
            item.hasContent = false;
        }
        list.clear();
    }

    public void clampBounds() { clamp(); }

    public void zoom(float f, float px, float py) { zoomAt(f, px, py); }

    public void scaleAround(float f, float px, float py) { zoomAt(f, px, py); }

    public void pan(float dx, float dy) { translate(dx, dy); }

    /**
     * Unlike getWidth and getHeight, these four return the full source size rather than the
     * downsampled grid size.
     */
    public int imageWidth() { return getSourceWidth(); }

    public int imageHeight() { return getSourceHeight(); }

    public int gridWidth() { return getSourceWidth(); }

    public int gridHeight() { return getSourceHeight(); }

    public int getWidth() { return getImageWidth(); }

    public int getHeight() { return getImageHeight(); }

    public void syncTiles() {
        // Points the alias fields at the current lists. This is needed after tiles or backTiles is
        // reassigned, because the aliases otherwise keep referring to the old lists.
        frontTiles = baseLayer = tiles;
        overlayLayer = backTiles;
    }

    public static void recycleLayer(ArrayList<ItemBox> list) { clearList(list); }
}
