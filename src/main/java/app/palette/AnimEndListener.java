/*
 * Animator callbacks that act on a context object chosen by mode. Mode 0 finishes the second phase
 * of an exiting move for a MoveAnimListener, mode 1 schedules follow-up work on a PostingHolder's
 * view, and mode 3 ends a u_2 and detaches itself. Other modes keep the adapter's default
 * behaviour.
 */
package app.palette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.u_2;

import app.transition.PostingHolder;
import common.DelayedRunnable;

public final class AnimEndListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object context;

    public AnimEndListener(Object context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            // A cancelled second phase still puts the view back at zero offset before checking
            // completion.
            case 0 -> {
                MoveAnimListener moveAnimListener = (MoveAnimListener) context;
                moveAnimListener.view.setTranslationX(0F);
                moveAnimListener.view.setTranslationY(0F);
                GalleryItemAnimator.finishIfDone(moveAnimListener.owner, moveAnimListener.holder);
            }
            default -> super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0 -> {
                MoveAnimListener move = (MoveAnimListener) context;
                move.view.setTranslationX(0F);
                move.view.setTranslationY(0F);
                // Reports the holder finished before dropping it from moveAnimations, so
                // dispatchFinishedWhenDone sees the updated list.
                move.owner.dispatchAnimFinished(move.holder);
                move.owner.moveAnimations.remove(move.holder);
                move.owner.dispatchFinishedWhenDone();
                GalleryItemAnimator.finishIfDone(move.owner, move.holder);
            }
            case 1 -> {
                super.onAnimationEnd(animator);
                PostingHolder viewHolder = (PostingHolder) context;
                viewHolder.view.postDelayed(new DelayedRunnable(this, 5), 400L);
            }
            case 3 -> {
                u_2 transition = (u_2) context;
                transition.end();
                // Removed so that a reuse of the same animator does not end the transition again.
                animator.removeListener(this);
            }
            default -> super.onAnimationEnd(animator);
        }
    }
}
