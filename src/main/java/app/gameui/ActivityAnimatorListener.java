/*
 * Runs one end-of-animation step on the game activity, chosen by the id given at construction. Id
 * 0 clears the hint pop's slide-in offset, id 1 hides the hint pop and clears its offset, and
 * every other id refreshes the counter through updateCounter(true).
 */
package app.gameui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.telsaren.color.joy.color.activity.GameActivity;

public final class ActivityAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The flight of the hint area passes id 2, which lands in the default branch.
     */
    public final int actionId;
    public final GameActivity activity;

    public ActivityAnimatorListener(GameActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GameActivity gameActivity = activity;
        switch (actionId) {
            case 0:
                gameActivity.hintPopAnimation.setTranslationX(0.0F);
                return;
            case 1:
                gameActivity.hintPopAnimation.setVisibility(View.INVISIBLE);
                gameActivity.hintPopAnimation.setTranslationX(0.0F);
                return;
            default:
                gameActivity.updateCounter(true);
                return;
        }
    }
}
