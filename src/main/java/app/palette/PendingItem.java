/*
 * Holds one view holder's pending move for GalleryItemAnimator: the offsets it must travel, plus
 * two flags that choose between lifting out of the row and flying off screen.
 */
package app.palette;

import androidx.recyclerview.widget.RecyclerView;

/** A pending move of GalleryItemAnimator. */
public final class PendingItem {
    public final RecyclerView.ViewHolder holder;
    public final int dx;
    public final int dy;
    /** The cell lifts out of the row before moving. */
    public boolean exiting;
    /** Its destination is off screen: it flies off to the top right instead. */
    public boolean exitToTop;

    public PendingItem(RecyclerView.ViewHolder holder, int dx, int dy) {
        this.holder = holder;
        this.dx = dx;
        this.dy = dy;
    }
}
