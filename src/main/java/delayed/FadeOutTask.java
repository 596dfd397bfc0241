/*
 * A posted Runnable that holds a kind, an activity and a view. run acts only for kind 6, handing
 * the view to GameActivity.fadeOut, and does nothing for any other kind.
 */
package delayed;

import android.view.View;

import com.telsaren.color.joy.color.activity.GameActivity;

/** GameActivity's delayed step on a view: kind 6 fades the view out. */
public final class FadeOutTask implements Runnable {
    public final int kind;
    public final GameActivity activity;
    public final View view;

    public FadeOutTask(int kind, GameActivity activity, View view) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 6) {
            GameActivity.fadeOut(view);
        }
    }
}
