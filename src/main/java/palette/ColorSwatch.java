/*
 * A mutable record with no methods, shared by the loader, the renderers and the hit test. Several
 * pairs of fields alias one array or Rect, so a write through one name shows through the other.
 */
package palette;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One element of a picture, in one of two roles. A line-art element (file "bl") has a path, a
 * colour and a stroke width. A region (files "rs", "rb", "rbx") has pixel runs, a colour, a
 * label position and its fill state.
 */
public final class ColorSwatch {
    /** Scale from source units to view pixels for stroke widths, set on layout. */
    public static float strokeScale = 1.0F;
    /** The same scale as DrawView sets it; DrawView copies it to strokeScale. */
    public static float scale = 1.0F;

    // line art
    public Path sourcePath;
    public Path path;
    public float strokeWidth;
    /** Stroked line. */
    public boolean hasWeight;
    /** Filled shape (zero weight, black). */
    public boolean filled;
    public int outlineColor;

    // both roles
    public int color;
    /** Line art: its number; region: source pixel index of its label. */
    public int number;
    public int textSize;
    public RectF bounds = new RectF();

    // region
    /** Pixel runs as (start, length) pairs of indices into the pixel grid. */
    public int[] segments = new int[0];
    /** One flag per run, set once the run is fully painted by the fill circle. */
    public boolean[] segmentFilled = new boolean[0];
    /** The same runs, run flags and group index under the names of the loader and the hit test; set with them. */
    public int[] runs = segments;
    public boolean[] flags = segmentFilled, tileDone = segmentFilled;
    public int colorIndex;
    /** Loader's names: weight (copied to strokeWidth), isBlank (copied to filled), inSequence (listed in "seq"). */
    public float weight;
    public boolean isBlank;
    public boolean inSequence;
    /** Line art: the renderer's name for its colour, set with it. */
    public int strokeColor;
    /** Region: the label renderer's names for number (label pixel index) and textSize; set with them. */
    public int cellIndex;
    public int numberSize;
    public int groupIndex;
    public final Rect textBounds = new Rect();
    /**
     * The same final Rect as textBounds, so measuring into either fills both.
     */
    public final Rect numberBounds = textBounds;
    public float descent = -1;
    public float ascent = -1;
    /** Painted by the user (listed in "seq", or tapped). */
    public boolean sequenced;
    /** Fill animation finished, or painted in an earlier session. */
    public boolean completed;
    /** Fill animation running. */
    public volatile boolean filling;
    public boolean hidden;
    public long fillStart;
    public long fillDuration;
    public float fillProgress;
    public float radius;
}
