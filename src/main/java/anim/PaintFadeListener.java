/*
 * Sets the alpha of every paint in a shared list from the animator's current fraction, then asks
 * the core for a redraw, so each animation frame repaints with the new alpha.
 */
package anim;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import com.telsaren.color.joy.color.draw.core.GameCore;

import java.util.ArrayList;

/** Fades paints out (in when reversed) with the animation and redraws the board. */
public final class PaintFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final GameCore core;
    public final boolean reverse;
    public final ArrayList paints;

    public PaintFadeListener(GameCore core, boolean reverse, ArrayList paints) {
        this.core = core;
        this.reverse = reverse;
        this.paints = paints;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        // Example: fraction 0.25 gives (int) (255 * 0.75) = 191 going forward and 63 when
        // reversed.
        int alpha = (int) (255 * (reverse ? f : 1.0F - f));
        for (Object p : paints) {
            // Null entries in the list are skipped.
            if (p != null) ((Paint) p).setAlpha(alpha);
        }
        core.postRedraw();
    }
}
