/*
 * Outlines a view as a rounded rectangle over its full current size, recomputed on every
 * getOutline call. The radius is 8 dp for kind 4 and 12 dp for every other kind.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import display.DimenUtils;

/** Rounded-corner outline of the game screen's pop-ups (kinds 1-4: 12, 12, 12 and 8 dp). */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public CornerOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenUtils.dp(kind == 4 ? 8 : 12));
    }
}
