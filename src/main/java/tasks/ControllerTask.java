/*
 * A Runnable carrying a kind, a FillController and an untyped argument. For kind 9 it casts the
 * argument to ColorSwatch and passes it, with GameCore.instance, to record; every other kind does
 * nothing.
 */
package tasks;

import com.telsaren.color.joy.color.draw.core.GameCore;

import control.FillController;
import palette.ColorSwatch;

/** Work run on the controller's executor; kind 9 records a painted region. */
public final class ControllerTask implements Runnable {
    public final int kind;
    public final FillController controller;
    public final Object arg;

    public ControllerTask(int kind, FillController controller, Object arg) {
        this.kind = kind;
        this.controller = controller;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 9) controller.record(GameCore.instance, (ColorSwatch) arg);
    }
}
