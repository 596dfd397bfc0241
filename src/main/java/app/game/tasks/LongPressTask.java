/*
 * A Runnable posted with a delay by the board view. It picks a colour only if the press is still a
 * single, undragged pointer on a ready core when it fires.
 */
package app.game.tasks;

import com.telsaren.color.joy.color.view.DrawView;

/** A press held still for 450 ms on the board picks the colour under the finger. */
public final class LongPressTask implements Runnable {
    public final DrawView view;
    public final int kind;

    public LongPressTask(DrawView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        DrawView v = view;
        // A drag, a second finger or a core not yet ready makes the delayed press do nothing.
        if (!v.dragging && v.activePointers == 1 && v.core != null && v.core.ready) {
            v.core.submitHitTest(v.downX, v.downY, true);
        }
    }
}
