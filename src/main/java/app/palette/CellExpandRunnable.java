package app.palette;

import com.telsaren.color.joy.color.view.palette.ColorPaletteCell;

/**
 * A Runnable class that will do expand or shrink repeatedly to animate any change in size for
 * a {@link ColorPaletteCell}.
 */
public final class CellExpandRunnable implements Runnable {

    public final int mode;
    public final ColorPaletteCell cell;
    /**
     * Measured on System.currentTimeMillis, the clock that run compares against.
     */
    public final long startTime;

    public CellExpandRunnable(ColorPaletteCell cell, long startTime, int mode) {
        this.mode = mode;
        this.cell = cell;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Mode 0 expands and any other value shrinks. Each pass reposts itself until more than 200
        // ms have passed; that last pass draws the clamped end size.
        switch (mode) {
            case 0 -> { // expand
                float t1 = System.currentTimeMillis() - startTime;
                final float expand = 1f * t1 / 200;
                final float startSize = cell.markerSize;
                final float endSize = cell.largeSize;
                // At 100 ms the diameter is halfway between markerSize and largeSize. Ring
                // widths come off after the clamp, as in the adapter's static sizes.
                cell.diameter = Math.min(startSize + (endSize - startSize) * expand, endSize)-cell.ringWidth*2;
                cell.invalidate();
                if (expand <= 1f) {
                    cell.handler.post(this);
                }
            }
            default -> { // shrink
                float t1 = System.currentTimeMillis() - startTime;
                final float shrink = 1f * t1 / 200;
                final float startSize = cell.largeSize;
                final float endSize = cell.markerSize;
                cell.diameter = Math.max(startSize - (startSize - endSize) * shrink, endSize)-cell.ringWidth*2;
                cell.invalidate();
                if (shrink <= 1f) {
                    cell.handler.post(this);
                }
            }
        }
    }
}
