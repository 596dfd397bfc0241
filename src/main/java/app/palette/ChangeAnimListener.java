/*
 * Listens to one view's animation from a change or add batch. When the animation ends, it returns
 * the view to its resting state and tells the GalleryItemAnimator the holder is finished. Kind 0
 * handles the old holder of a ChangeInfo, kind 1 the new holder, and kind 2 (set by the
 * holder-only constructor) a fade-in addition. Each end detaches the listener, reports the finish,
 * removes the holder from changeAnimations or addAnimations, and lets the owner check whether
 * everything is done.
 */
package app.palette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeAnimListener extends AnimatorListenerAdapter {

    /**
     * Kinds 0 and 1 need data to be a ChangeInfo; kind 2 needs a ViewHolder.
     */
    public final int kind;
    public final GalleryItemAnimator owner;
    public final Object data;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ChangeAnimListener(GalleryItemAnimator owner, ChangeInfo data, ViewPropertyAnimator animator,
            View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.animator = animator;
        this.view = view;
    }

    /** Listener for an add animation of the given holder. */
    public ChangeAnimListener(GalleryItemAnimator owner, RecyclerView.ViewHolder data, View view,
            ViewPropertyAnimator animator) {
        this.kind = 2;
        this.owner = owner;
        this.data = data;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            // A cancelled add still leaves the view fully visible.
            case 2 -> view.setAlpha(1F);
            default -> super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                // Cleared because view.animate() returns the view's one shared animator, so this
                // listener would otherwise also fire for the next animation on the view.
                animator.setListener(null);
                View newView = view;
                // The old view faded to zero and moved, so resetting its alpha and offset lets the
                // holder be reused without looking hidden or displaced.
                newView.setAlpha(1F);
                newView.setTranslationX(0F);
                newView.setTranslationY(0F);
                ChangeInfo changeInfo = (ChangeInfo) data;
                RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                owner.dispatchAnimFinished(oldHolder);
                owner.changeAnimations.remove(changeInfo.oldHolder);
                owner.dispatchFinishedWhenDone();
            }
            case 1 -> {
                animator.setListener(null);
                View newView = view;
                newView.setAlpha(1F);
                newView.setTranslationX(0F);
                newView.setTranslationY(0F);
                ChangeInfo changeInfo = (ChangeInfo) data;
                RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                owner.dispatchAnimFinished(newHolder);
                owner.changeAnimations.remove(changeInfo.newHolder);
                owner.dispatchFinishedWhenDone();
            }
            default -> {
                // An add needs no reset: its end state is already alpha 1, and cancel also sets
                // alpha 1.
                animator.setListener(null);
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) data;
                owner.dispatchAnimFinished(holder);
                owner.addAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0 -> {
                ChangeInfo changeInfo = (ChangeInfo) data;
                RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                owner.getClass();
            }
            case 1 -> {
                ChangeInfo changeInfo = (ChangeInfo) data;
                RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                owner.getClass();
            }
            default -> owner.getClass();
        }
    }
}
