package app.gameui;

import com.telsaren.color.joy.color.activity.GameActivity;

/** After a jump scroll of the palette, glides the last bit to the target cell. */
public final class PaletteScrollRunnable implements Runnable {
    public final GameActivity activity;
    public final int position;

    public PaletteScrollRunnable(GameActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.paletteList.smoothScrollToPosition(position);
    }
}
