/*
 * Runs the two-step end of a removal animation. Mode 0 slides the view sideways to
 * DimenUtils.slideOffset over 350 ms and chains a mode 1 instance as the end action. Mode 1
 * restores alpha and translation, reports the holder finished and removes it from the owner's
 * removeAnimations.
 */
package app.palette;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

public final class AnimStepRunnable implements Runnable {

    public final int mode;
    public final GalleryItemAnimator owner;
    public final View view;
    public final ViewPropertyAnimator animator;
    public final RecyclerView.ViewHolder holder;

    /** Slides the view out, then finishes the removal. */
    public AnimStepRunnable(GalleryItemAnimator owner, View view, ViewPropertyAnimator animator,
            RecyclerView.ViewHolder holder) {
        this.mode = 0;
        this.owner = owner;
        this.view = view;
        this.animator = animator;
        this.holder = holder;
    }

    /** Resets the view and finishes the removal. */
    public AnimStepRunnable(GalleryItemAnimator owner, ViewPropertyAnimator animator, View view,
            RecyclerView.ViewHolder holder) {
        // The two constructors differ only in the order of view and animator, and that order alone
        // selects the mode.
        this.mode = 1;
        this.owner = owner;
        this.animator = animator;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> view.animate().setDuration(350L).translationX(DimenUtils.slideOffset).withEndAction(
                    new AnimStepRunnable(owner, animator, view, holder)).start();
            default -> {
                // Detaches the listener first, so later animations on the same view, which share
                // this animator, do not fire it.
                animator.setListener(null);
                view.setAlpha(1F);
                view.setTranslationX(0F);
                view.setTranslationY(0F);
                owner.dispatchAnimFinished(holder);
                owner.removeAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
            }
        }
    }
}
