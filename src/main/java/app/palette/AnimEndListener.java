package app.palette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


/**
 * mode picks both the type of context and the action; a wrong pairing throws ClassCastException at
 * the cast.
 */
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
            // Cancel only resets translation and calls finishIfDone; the dispatch and the removal
            // from moveAnimations happen in onAnimationEnd.
            case 0 -> {
                MoveAnimListener moveAnimListener = (MoveAnimListener) context;
                moveAnimListener.view.setTranslationX(0F);
                moveAnimListener.view.setTranslationY(0F);
                GalleryItemAnimator.finishIfDone(moveAnimListener.owner, moveAnimListener.holder);
            }
            // The adapter's methods are empty, so the other modes do nothing on cancel.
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
                move.owner.dispatchAnimFinished(move.holder);
                move.owner.moveAnimations.remove(move.holder);
                move.owner.dispatchFinishedWhenDone();
                GalleryItemAnimator.finishIfDone(move.owner, move.holder);
            }
            default -> super.onAnimationEnd(animator);
        }
    }
}
