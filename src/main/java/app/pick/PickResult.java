/*
 * Bundles what is known about one picked picture (its item, its paint progress, a cover drawable
 * and the list it came from) so that the picture screen and analytics read a single object.
 */
package app.pick;

import android.graphics.drawable.Drawable;

import entity.PicItem;
import model.PicProgress;

/** A picture picked in a list: what the picture screen and the paint analytics read. */
public class PickResult {
    public final PicItem item;
    public final PicProgress progress;
    /** The cover shown in the list; replaced by the game's screenshot before it reopens. */
    public Drawable screenshot;
    /** The list it was picked from (analytics count 1 as the daily gallery). */
    public final int mode;
    public final long listType;
    /** The picture dialog's Restart was chosen (paint_start logs "restart" instead of "continue"). */
    public boolean restart;

    /**
     * The cover passed in starts out as screenshot, and restart starts false until a caller sets
     * it.
     */
    public PickResult(PicItem item, PicProgress progress, Drawable cover, int mode, long listType) {
        this.item = item;
        this.progress = progress;
        this.screenshot = cover;
        this.mode = mode;
        this.listType = listType;
    }
}
