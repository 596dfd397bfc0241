/*
 * Holds the activity and a target cell; when run on the main thread, it starts a smooth scroll of
 * the palette list.
 */
package misc;

import com.telsaren.color.joy.color.activity.GameActivity;

/** After a jump scroll of the palette, glides the last bit to the target cell. */
public final class PaletteScrollRunnable implements Runnable {
    public final GameActivity activity;
    public final int position;

    /** mode is GameActivity's step id (6); it selects nothing else. */
    public final int mode;

    public PaletteScrollRunnable(GameActivity activity, int position, int mode) {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Uses position as given, with no clamping, so it must be a valid cell of the list.
        activity.paletteList.smoothScrollToPosition(position);
    }
}
