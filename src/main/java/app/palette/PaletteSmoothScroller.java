package app.palette;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A {@link LinearSmoothScroller} that keeps the target's center within the middle third of the
 * box and scales the scroll speed by {@link #scale}.
 */
public final class PaletteSmoothScroller extends LinearSmoothScroller {

    public PaletteSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Multiplies the base time per pixel; above 1 slows the scroll, below 1 speeds it up.
     */
    public float scale;

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int center = (viewStart + viewEnd) / 2;
        int boxRange = boxEnd - boxStart;
        int boxCenterHigh = boxStart + boxRange / 3;
        int boxCenterLow = boxStart + 2 * boxRange / 3;

        // With a box of 0..900 the band is 300..600: a view centred at 100 returns 200, one at 750
        // returns -150, and one at 450 returns 0.
        if (center < boxCenterHigh) return boxCenterHigh - center;
        else if (center > boxCenterLow) return boxCenterLow - center;
        else return 0;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics) * scale;
    }
}
