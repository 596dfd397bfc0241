package app.palette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * First phase of an exiting move. Its end chains a 200 ms second phase to (endX, endY), and that
 * phase's end is handled by AnimEndListener mode 0; a cancelled first phase ends there at once.
 */
public final class MoveAnimListener extends AnimatorListenerAdapter {

    public final GalleryItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final int dx;
    public final View view;
    public final int dy;
    public final ViewPropertyAnimator animator;
    public final int endY;
    public final int endX;
    public boolean canceled;

    public MoveAnimListener(GalleryItemAnimator owner, RecyclerView.ViewHolder holder, int dx, View view,
            int dy, ViewPropertyAnimator animator, int endY, int endX) {
        this.owner = owner;
        this.holder = holder;
        this.dx = dx;
        this.view = view;
        this.dy = dy;
        this.animator = animator;
        this.endY = endY;
        this.endX = endX;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel resets only the axes that moved and skips the second phase: onAnimationEnd, which
        // the platform still calls, then ends the move.
        canceled = true;
        if (dx != 0) {
            view.setTranslationX(0F);
        }
        if (dy != 0) {
            view.setTranslationY(0F);
        }
        GalleryItemAnimator.finishIfDone(owner, holder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared first because view.animate() returns the same animator; otherwise this listener
        // would also end the second phase and chain again.
        animator.setListener(null);
        if (canceled) {
            // ended as the second phase's end would be, without moving the reset view again
            new AnimEndListener(this, 0).onAnimationEnd(animation);
            return;
        }
        ViewPropertyAnimator anim = view.animate().translationY(endY).translationX(endX);
        owner.getClass();
        anim.setDuration(200L).setListener(new AnimEndListener(this, 0)).start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // No effect beyond throwing if owner is null.
        owner.getClass();
    }
}
