/*
 * Adapts two optional Runnables to Animator callbacks; a null Runnable makes the matching callback
 * do nothing.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telsaren.color.joy.color.draw.core.GameCore;

/** Runs onStart when an animation starts and onEnd when it ends (also after a cancel). */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Runnable onEnd;
    public final Runnable onStart;

    public AnimatorEndListener(int kind, Runnable onEnd, Runnable onStart) {
        this.onEnd = onEnd;
        this.onStart = onStart;
    }

    /**
     * Form with only an end action and no start action.
     */
    public AnimatorEndListener(GameCore core, Runnable onEnd) {
        this(0, onEnd, null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (onStart != null) onStart.run();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onEnd != null) onEnd.run();
    }
}
