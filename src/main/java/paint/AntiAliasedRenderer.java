/*
 * PaintRenderer variant whose region fills copy pixels from a second buffer instead of writing the
 * swatch's flat colour. It also turns on anti-aliasing, bitmap filtering and dithering for the
 * mask paint. Callers pass the target buffer first and the source buffer second. Each copy uses
 * the same index in both buffers, so the two must share the bitmap's row-major layout and be at
 * least as large as the highest index in any run.
 */
package paint;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import palette.ColorSwatch;
import palette.TimedEvent;

public final class AntiAliasedRenderer extends PaintRenderer {
    @Override
    public final void initPaints() {
        // The base setup runs first and only the three mask flags are then overridden. Because the
        // base constructor calls this method, it may rely only on fields PaintRenderer has already
        // initialised.
        super.initPaints();
        Paint paint = this.maskPaint;
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    @Override
    public final void fillSegments(IntBuffer intBuffer, Bitmap bitmap, ArrayList preLoader, IntBuffer intBuffer2) {
        Iterator it = preLoader.iterator();
        while (it.hasNext()) {
            ColorSwatch colorSwatch = (ColorSwatch) it.next();
            // Only swatches marked sequenced are filled; the bitmap then receives the whole
            // buffer, including pixels written by earlier calls.
            if (colorSwatch.sequenced) {
                fillRuns(colorSwatch, intBuffer, intBuffer2);
            }
        }
        bitmap.copyPixelsFromBuffer(intBuffer);
    }

    @Override
    public final void fillRuns(ColorSwatch colorSwatch, IntBuffer intBuffer, IntBuffer intBuffer2) {
        // Resets the position to zero so that the later copyPixelsFromBuffer starts at the first
        // pixel; the absolute puts below do not use the position.
        intBuffer.rewind();
        // Each even index starts a run and the next entry gives its length; a trailing unpaired
        // entry is ignored.
        for (int i = 0; i + 1 < colorSwatch.segments.length; i += 2) {
            int start = colorSwatch.segments[i];
            int length = colorSwatch.segments[i + 1];
            for (int p = start; p < start + length; p++) {
                intBuffer.put(p, intBuffer2.get(p));
            }
        }
    }

    @Override
    public final void fillCircle(TimedEvent observer, Bitmap bitmap, IntBuffer intBuffer, IntBuffer intBuffer2) {
        int width = bitmap.getWidth();
        ColorSwatch colorSwatch = observer.swatch;
        int centerX = observer.centerX;
        int centerY = observer.centerY;
        int i = 0;
        while (i + 1 < colorSwatch.segments.length) {
            // Runs already flagged as complete are skipped, so repeated calls with a growing
            // radius revisit only unfinished runs.
            if (!colorSwatch.segmentFilled[i / 2]) {
                int start = colorSwatch.segments[i];
                int length = colorSwatch.segments[i + 1];
                boolean filled = true;
                for (int p = start; p < start + length; p++) {
                    // The comparison is inclusive: with centre (0, 0) and radius 5, pixel (3, 4)
                    // lies exactly 5 away and is copied, while (4, 4) lies about 5.66 away and is
                    // not.
                    if (Math.hypot(centerX - (p % width), centerY - (p / width)) <= colorSwatch.radius) {
                        intBuffer.put(p, intBuffer2.get(p));
                    } else {
                        filled = false;
                    }
                }
                // A run is flagged only when every pixel in it was within the radius on this call.
                colorSwatch.segmentFilled[i / 2] = filled;
            }
            i += 2;
        }
    }
}
