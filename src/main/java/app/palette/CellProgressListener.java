/*
 * Maps a float animator's current value onto the cell's fixed maximum of 100000 and redraws the
 * cell. A value of 0.25 becomes 25000, and a non-float value fails the cast.
 */
package app.palette;

import android.animation.ValueAnimator;

import com.telsaren.color.joy.color.view.palette.ColorPaletteCell;

/**
 * Sets the cell's progress value from the animated fraction and redraws it.
 */
public final class CellProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final ColorPaletteCell cell;

    public CellProgressListener(ColorPaletteCell cell) {
        this.cell = cell;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = (float) valueAnimator.getAnimatedValue();
        cell.maxValue = 100000;
        cell.value = (int) (100000 * fraction);
        cell.invalidate();
    }
}
