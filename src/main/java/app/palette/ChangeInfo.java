/*
 * Holds one recorded change until its batch runs: the layout positions before and after, and both
 * holders. Either holder may be null, so code that reads a ChangeInfo checks both.
 */
package app.palette;

import androidx.recyclerview.widget.RecyclerView;

/** A pending change of GalleryItemAnimator: the old and new holders and the move between them. */
public final class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
