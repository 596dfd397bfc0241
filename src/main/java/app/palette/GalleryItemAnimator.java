/*
 * Each animate call only records work and sets the view's starting offset or alpha.
 * runPendingAnimations then starts it in stages: removals at once, moves and changes after the
 * remove duration, and additions after that plus the longer of the move and change durations.
 * Moves, changes and additions are handed to AnimBatchRunnable with tags 0, 1 and 2. endAnimation
 * and endAnimations take a holder out of every stage, snap its view back and dispatch its finish.
 */
package app.palette;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the palette (kind 0) and the gallery (kind 1), run like DefaultItemAnimator:
 * removals slide out, moves glide (a palette cell whose group was just completed lifts out
 * first), changes cross-fade and additions fade in. Pending work waits in the single lists, the
 * batches being run in the list-of-list fields.
 */
public final class GalleryItemAnimator extends SimpleItemAnimator {
    public final int kind;
    /**
     * Removals are never batched: runPendingAnimations starts each one directly from this list.
     */
    public ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> additionsList = new ArrayList<>();
    public ArrayList<PendingItem> movesList = new ArrayList<>();
    public ArrayList<ChangeInfo> changesList = new ArrayList<>();
    /**
     * Batches already handed to a delayed runnable; endWaiting drops each one that it empties.
     */
    public ArrayList<ArrayList<RecyclerView.ViewHolder>> pendingAdditions = new ArrayList<>();
    public ArrayList<ArrayList<PendingItem>> pendingMoves = new ArrayList<>();
    public ArrayList<ArrayList<ChangeInfo>> pendingChanges = new ArrayList<>();
    /**
     * Holders with a view animation in flight; isRunning stays true while any holder is listed
     * here.
     */
    public ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();
    /** The change and add durations as fields, kept with their setters. */
    public long changeDuration = getChangeDuration(), addDuration = getAddDuration();

    @Override
    public void setChangeDuration(long duration) {
        super.setChangeDuration(duration);
        changeDuration = duration;
    }

    @Override
    public void setAddDuration(long duration) {
        super.setAddDuration(duration);
        addDuration = duration;
    }

    public GalleryItemAnimator(int kind) {
        this.kind = kind;
    }

    /**
     * Static hook for the batch runnables: dispatches the all-finished callback once nothing is
     * left running.
     */
    public static void finishIfDone(GalleryItemAnimator owner, RecyclerView.ViewHolder holder) {
        owner.dispatchFinishedWhenDone();
    }

    public void dispatchAnimFinished(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }

    public void dispatchFinishedWhenDone() {
        // Fires only when every waiting, batched and running list is empty.
        if (!isRunning()) dispatchAnimationsFinished();
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !movesList.isEmpty();
        boolean changes = !changesList.isEmpty();
        boolean additions = !additionsList.isEmpty();
        // With nothing pending no batch is built, so each batch below has at least one entry and
        // get(0) cannot fail.
        if (!removals && !moves && !changes && !additions) return;
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            View view = holder.itemView;
            removeAnimations.add(holder);
            // Each holder is listed as running before its step starts, so isRunning already counts
            // it.
            new AnimStepRunnable(this, view, view.animate(), holder).run();
        }
        pendingRemovals.clear();
        // Moves and changes wait for the removals, so cells slide into gaps that are already
        // clear.
        long removeDelay = removals ? getRemoveDuration() : 0;
        if (moves) {
            // The batch is a copy, so animate calls made during the delay go into a fresh pending
            // list.
            ArrayList<PendingItem> batch = new ArrayList<>(movesList);
            pendingMoves.add(batch);
            movesList.clear();
            // postOnAnimationDelayed runs the batch on an animation frame after the delay, using
            // the first holder's view as the poster.
            batch.get(0).holder.itemView.postOnAnimationDelayed(new AnimBatchRunnable(this, batch, 0), removeDelay);
        }
        if (changes) {
            ArrayList<ChangeInfo> batch = new ArrayList<>(changesList);
            pendingChanges.add(batch);
            changesList.clear();
            // A change may lack an old or a new holder, so whichever one exists carries the post.
            RecyclerView.ViewHolder h = batch.get(0).oldHolder != null ? batch.get(0).oldHolder : batch.get(0).newHolder;
            h.itemView.postOnAnimationDelayed(new AnimBatchRunnable(this, batch, 1), removeDelay);
        }
        if (additions) {
            ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(additionsList);
            pendingAdditions.add(batch);
            additionsList.clear();
            // Example: 120 ms removals and 250 ms moves with no changes delay the additions by 120
            // + 250 = 370 ms.
            long delay = removeDelay + Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0);
            batch.get(0).itemView.postOnAnimationDelayed(new AnimBatchRunnable(this, batch, 2), delay);
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any earlier animation of the holder is ended first, so its view starts from rest.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Alpha 0 hides the new item until its addition batch fades it in, after any removals,
        // moves and changes.
        holder.itemView.setAlpha(0F);
        additionsList.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Layout positions ignore the current translation, so an item caught mid-move starts where
        // it is drawn; e.g. fromX 100 with translationX -20 starts from 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int dx = toX - fromX;
        int dy = toY - fromY;
        // Nothing to move: the finish is dispatched at once and false tells RecyclerView there is
        // nothing to run later.
        if (dx == 0 && dy == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is put back at its old place so the batch can animate the translation to 0;
        // e.g. a move from x 0 to 200 sets translationX to -200.
        if (dx != 0) view.setTranslationX(-dx);
        if (dy != 0) view.setTranslationY(-dy);
        PendingItem item = new PendingItem(holder, dx, dy);
        // Only palette cells whose item is flagged highlighted get an exit move, and the flag is
        // cleared so a later move of the same cell is an ordinary one.
        if (kind == 0 && holder instanceof PaletteViewHolder) {
            PaletteViewHolder cell = (PaletteViewHolder) holder;
            if (cell.item != null && cell.item.highlighted) {
                cell.item.highlighted = false;
                item.exiting = true;
                View parent = (View) view.getParent();
                // Set when the target x is at or past the parent's right edge; a view with no
                // parent gives false.
                item.exitToTop = parent != null && toX >= parent.getWidth();
            }
        }
        movesList.add(item);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // A change that reuses its holder, as any payload allows here, is animated as a plain
        // move.
        if (oldHolder == newHolder) return animateMove(oldHolder, fromX, fromY, toX, toY);
        View old = oldHolder.itemView;
        // The old view's translation and alpha are read before endAnimation resets them and put
        // back afterwards, so the cross-fade starts from where the view is drawn.
        float tx = old.getTranslationX(), ty = old.getTranslationY(), alpha = old.getAlpha();
        endAnimation(oldHolder);
        // Offset from the drawn position to the target; e.g. from 0 to 100 with translationX 30
        // gives dx 70.
        int dx = (int) (toX - fromX - tx);
        int dy = (int) (toY - fromY - ty);
        old.setTranslationX(tx);
        old.setTranslationY(ty);
        old.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts where the old one is drawn, invisible, so the batch can slide it
            // into place while fading it in.
            newHolder.itemView.setTranslationX(-dx);
            newHolder.itemView.setTranslationY(-dy);
            newHolder.itemView.setAlpha(0F);
        }
        changesList.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // A non-empty payload, such as the "pic" marker, lets the same holder be rebound; with
        // none, the superclass decides.
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(holder, payloads);
    }

    static void reset(View view) {
        // The state every ended animation snaps back to: fully opaque and not offset.
        view.setAlpha(1F);
        view.setTranslationX(0F);
        view.setTranslationY(0F);
    }

    /** Ends the pending changes of the item (every one when item is null); true if one ended. */
    boolean endChanges(ArrayList<ChangeInfo> list, RecyclerView.ViewHolder item) {
        boolean found = false;
        // Walks backwards so removing an entry does not skip the next one.
        for (int i = list.size() - 1; i >= 0; i--) {
            ChangeInfo c = list.get(i);
            if (item == null || c.oldHolder == item || c.newHolder == item) {
                if (c.oldHolder != null) {
                    reset(c.oldHolder.itemView);
                    // true marks the old holder of the pair and false the new one, as
                    // dispatchChangeFinished expects.
                    dispatchChangeFinished(c.oldHolder, true);
                }
                if (c.newHolder != null) {
                    reset(c.newHolder.itemView);
                    dispatchChangeFinished(c.newHolder, false);
                }
                list.remove(i);
                found = true;
            }
        }
        return found;
    }

    void endMoves(ArrayList<PendingItem> list, RecyclerView.ViewHolder item) {
        for (int i = list.size() - 1; i >= 0; i--) {
            PendingItem m = list.get(i);
            // A null item ends every move in the list.
            if (item == null || m.holder == item) {
                reset(m.holder.itemView);
                dispatchMoveFinished(m.holder);
                list.remove(i);
            }
        }
    }

    void endHolders(ArrayList<RecyclerView.ViewHolder> list, RecyclerView.ViewHolder item, boolean add) {
        for (int i = list.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder h = list.get(i);
            if (item == null || h == item) {
                reset(h.itemView);
                // Additions and removals differ only in which finish is dispatched.
                if (add) dispatchAddFinished(h);
                else dispatchRemoveFinished(h);
                list.remove(i);
            }
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        // Stops any running property animation of the view before the holder is taken out of the
        // waiting lists.
        item.itemView.animate().cancel();
        endWaiting(item);
        dispatchFinishedWhenDone();
    }

    void endWaiting(RecyclerView.ViewHolder item) {
        // Pending lists first, then posted batches; every batch emptied here is dropped so that
        // isRunning can turn false.
        endMoves(movesList, item);
        endChanges(changesList, item);
        endHolders(pendingRemovals, item, false);
        endHolders(additionsList, item, true);
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            endChanges(pendingChanges.get(i), item);
            if (pendingChanges.get(i).isEmpty()) pendingChanges.remove(i);
        }
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            endMoves(pendingMoves.get(i), item);
            if (pendingMoves.get(i).isEmpty()) pendingMoves.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            endHolders(pendingAdditions.get(i), item, true);
            if (pendingAdditions.get(i).isEmpty()) pendingAdditions.remove(i);
        }
    }

    @Override
    public boolean isRunning() {
        // True while anything waits in a pending list or posted batch, or is still animating.
        return !additionsList.isEmpty() || !changesList.isEmpty() || !movesList.isEmpty() || !pendingRemovals.isEmpty()
                || !moveAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty() || !changeAnimations.isEmpty()
                || !pendingMoves.isEmpty() || !pendingAdditions.isEmpty() || !pendingChanges.isEmpty();
    }

    @Override
    public void endAnimations() {
        endWaiting(null);
        if (!isRunning()) return;
        // Whatever is still running at this point is a live view animation, so each one is
        // cancelled through its view animator.
        for (ArrayList<RecyclerView.ViewHolder> list : new ArrayList[]{removeAnimations, moveAnimations, addAnimations, changeAnimations}) {
            for (int i = list.size() - 1; i >= 0; i--) {
                // The bound check covers a cancel callback that shrinks the list while the loop
                // runs.
                if (i < list.size()) list.get(i).itemView.animate().cancel();
            }
        }
        // Dispatched once every running view animation has been cancelled.
        dispatchAnimationsFinished();
    }
}
