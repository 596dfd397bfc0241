/*
 * Finishes one move animation started by GalleryItemAnimator. On cancel it snaps the translated
 * axes of the view back to zero. On end it detaches itself from the animator, reports the holder
 * finished, drops the holder from the owner's moveAnimations, and lets the owner check whether all
 * its work is done. Every field is fixed at construction, so one listener serves exactly one
 * holder and one animator, and the kind only decides whether the static finishIfDone also runs.
 */
package app.palette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends a plain move back to zero offset. Kind 0 also calls finishIfDone; kind 1 and any other
 * value behave alike.
 */
public final class PlainMoveListener extends AnimatorListenerAdapter {

    public final int kind;
    public final GalleryItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final int dx;
    public final View view;
    public final int dy;
    /**
     * This is the animator the listener is registered on; it is kept so the listener can be
     * cleared from it at the end.
     */
    public final ViewPropertyAnimator animator;

    public PlainMoveListener(GalleryItemAnimator owner, RecyclerView.ViewHolder holder, int dx, View view,
            int dy, ViewPropertyAnimator animator, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.dx = dx;
        this.view = view;
        this.dy = dy;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel resets only the translated axes. Animator.cancel() also calls onAnimationEnd,
        // where the dispatch and the list removal happen.
        switch (kind) {
            case 0 -> {
                // Only axes with a non-zero offset were animated, so an axis with zero offset is
                // left alone; for example, dx = 0 and dy = 40 resets only translationY.
                if (dx != 0) {
                    view.setTranslationX(0F);
                }
                if (dy != 0) {
                    view.setTranslationY(0F);
                }
                GalleryItemAnimator.finishIfDone(owner, holder);
            }
            case 1 -> {
                if (dx != 0) {
                    view.setTranslationX(0F);
                }
                if (dy != 0) {
                    view.setTranslationY(0F);
                }
            }
            default -> {
                if (dx != 0) {
                    view.setTranslationX(0F);
                }
                if (dy != 0) {
                    view.setTranslationY(0F);
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                // The listener is cleared before dispatch because view.animate() reuses one
                // animator per view. The order is dispatch, removal from moveAnimations, then
                // dispatchFinishedWhenDone, which no longer sees this holder.
                animator.setListener(null);
                // The holder is reported finished before it leaves moveAnimations, so the owner's
                // later done-check counts it as gone.
                owner.dispatchAnimFinished(holder);
                owner.moveAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
                // After a cancel, kind 0 reaches finishIfDone from both callbacks.
                GalleryItemAnimator.finishIfDone(owner, holder);
            }
            case 1 -> {
                animator.setListener(null);
                owner.dispatchAnimFinished(holder);
                owner.moveAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
            }
            default -> {
                animator.setListener(null);
                owner.dispatchAnimFinished(holder);
                owner.moveAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Every branch does nothing beyond throwing if owner is null.
        switch (kind) {
            case 0 -> owner.getClass();
            case 1 -> owner.getClass();
            default -> owner.getClass();
        }
    }
}
