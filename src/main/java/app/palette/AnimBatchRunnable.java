/*
 * Starts one batch of queued item animations for a GalleryItemAnimator and then discards the
 * batch. The kind picks the batch: 0 holds PendingItem moves, 1 holds ChangeInfo changes, and any
 * other value holds view holders to fade in. Each holder is added to the owner's matching running
 * list (moveAnimations, changeAnimations or addAnimations) as its animation starts. The listener
 * attached to that animation later removes it and reports the finish, so the owner can tell when
 * all are done.
 */
package app.palette;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import display.DimenUtils;

public final class AnimBatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); the list's element type must match it, or the casts fail.
     */
    public final int kind;
    public final GalleryItemAnimator owner;
    public final ArrayList<?> list;

    public AnimBatchRunnable(GalleryItemAnimator owner, ArrayList<?> list, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                ArrayList<?> obj = list;
                GalleryItemAnimator owner1 = owner;
                for (Object item : obj) {
                    PendingItem pendingMove = (PendingItem) item;
                    RecyclerView.ViewHolder holder = pendingMove.holder;
                    owner1.getClass();
                    View view = holder.itemView;
                    ArrayList<RecyclerView.ViewHolder> moveAnimations = owner1.moveAnimations;
                    int dx = pendingMove.dx;
                    int dy = pendingMove.dy;
                    if (pendingMove.exiting) {
                        ViewPropertyAnimator exitAnimator = view.animate();
                        moveAnimations.add(holder);
                        int endY = 0;
                        int endX = 0;
                        // endY and endX are the second phase's target. exitToTop goes to (width,
                        // -height); otherwise the view returns to (0, 0).
                        if (pendingMove.exitToTop) {
                            endX = view.getWidth();
                            endY = -view.getHeight();
                        }
                        // Rises by the view's height plus dy plus 12 dp, which clears the view's
                        // own extent past its offset; for a 100 px tall view with dy 20 the target
                        // is -120 px minus dp(12). MoveAnimListener then chains the 200 ms second
                        // phase to (endX, endY).
                        exitAnimator.translationY(-view.getHeight() - dy - DimenUtils.dp(12)).setDuration(200L).setListener(
                                new MoveAnimListener(owner1, holder, dx, view, dy, exitAnimator, endY, endX)
                        ).start();
                    } else {
                        // A plain move eases back from its pre-set offset to zero only on the axes
                        // that changed, over 400 ms.
                        if (dx != 0) {
                            view.animate().translationX(0F);
                        }
                        if (dy != 0) {
                            view.animate().translationY(0F);
                        }
                        ViewPropertyAnimator animate = view.animate();
                        moveAnimations.add(holder);
                        animate.setDuration(400L).setListener(new PlainMoveListener(owner1, holder, dx, view, dy, animate, 0)).start();
                    }
                }
                // The batch is emptied after all its animations have started, then dropped from
                // the owner's pending moves.
                obj.clear();
                owner1.pendingMoves.remove(obj);
            }
            case 1 -> {
                ArrayList<?> additions = list;
                GalleryItemAnimator owner1 = owner;
                for (Object o : additions) {
                    ChangeInfo changes = (ChangeInfo) o;
                    owner1.getClass();
                    RecyclerView.ViewHolder oldHolder = changes.oldHolder;
                    View view = null;
                    View view1 = oldHolder == null ? null : oldHolder.itemView;
                    RecyclerView.ViewHolder newHolder = changes.newHolder;
                    if (newHolder != null) {
                        view = newHolder.itemView;
                    }
                    ArrayList<RecyclerView.ViewHolder> changeAnimations = owner1.changeAnimations;
                    long changeDuration = owner1.changeDuration;
                    // Either holder of a change may be null; the missing side gets no animation.
                    if (view1 != null) {
                        ViewPropertyAnimator animate1 = view1.animate().setDuration(changeDuration);
                        changeAnimations.add(changes.oldHolder);
                        // The old view slides by the layout delta (toX - fromX, toY - fromY) while
                        // fading out; for example, going from (0, 40) to (0, 100) moves it 60 px
                        // down.
                        animate1.translationX(changes.toX - changes.fromX);
                        animate1.translationY(changes.toY - changes.fromY);
                        animate1.alpha(0F).setListener(new ChangeAnimListener(owner1, changes, animate1, view1, 0)).start();
                    }
                    if (view != null) {
                        ViewPropertyAnimator animate2 = view.animate();
                        changeAnimations.add(changes.newHolder);
                        // The new view starts from whatever offset and alpha were set before the
                        // batch and settles at its layout position, fully opaque, within the same
                        // changeDuration.
                        animate2.translationX(0F).translationY(0F).setDuration(changeDuration).alpha(1F).setListener(
                                new ChangeAnimListener(owner1, changes, animate2, view, 1)).start();
                    }
                }
                additions.clear();
                owner1.pendingChanges.remove(additions);
            }
            default -> {
                ArrayList<?> obj = list;
                GalleryItemAnimator owner1 = owner;
                for (Object value : obj) {
                    RecyclerView.ViewHolder itemHolder = (RecyclerView.ViewHolder) value;
                    owner1.getClass();
                    View view = itemHolder.itemView;
                    ViewPropertyAnimator alpha = view.animate();
                    owner1.addAnimations.add(itemHolder);
                    // Added views fade up to full alpha over the owner's addDuration;
                    // ChangeAnimListener kind 2 ends the add.
                    alpha.alpha(1F).setDuration(owner1.addDuration).setListener(new ChangeAnimListener(owner1, itemHolder, view, alpha)).start(
                    );
                }
                obj.clear();
                owner1.pendingAdditions.remove(obj);
            }
        }
    }
}
