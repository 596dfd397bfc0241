package paint;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import palette.ColorSwatch;
import palette.TimedEvent;

/**
 * Same run layout as the base class, but copies pixels from the source buffer intBuffer2 instead
 * of writing the swatch's flat color.
 */
public final class AntiAliasedRenderer extends PaintRenderer {
    @Override
    public final void initPaints() {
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
            if (colorSwatch.sequenced) {
                fillRuns(colorSwatch, intBuffer, intBuffer2);
            }
        }
        bitmap.copyPixelsFromBuffer(intBuffer);
    }

    @Override
    public final void fillRuns(ColorSwatch colorSwatch, IntBuffer intBuffer, IntBuffer intBuffer2) {
        intBuffer.rewind();
        for (int i = 0; i + 1 < colorSwatch.segments.length; i += 2) {
            int i2 = colorSwatch.segments[i];
            int i3 = colorSwatch.segments[i + 1];
            for (int i4 = i2; i4 < i2 + i3; i4++) {
                // Source and target share indices, so intBuffer2 must reach at least the highest
                // run end.
                intBuffer.put(i4, intBuffer2.get(i4));
            }
        }
    }

    @Override
    public final void fillCircle(TimedEvent observer, Bitmap bitmap, IntBuffer intBuffer, IntBuffer intBuffer2) {
        int width = bitmap.getWidth();
        ColorSwatch colorSwatch = observer.swatch;
        int i = observer.centerX;
        int i2 = observer.centerY;
        int i3 = 0;
        while (i3 + 1 < colorSwatch.segments.length) {
            if (!colorSwatch.segmentFilled[i3 / 2]) {
                int i4 = colorSwatch.segments[i3];
                int i5 = colorSwatch.segments[i3 + 1];
                boolean z = true;
                for (int i6 = i4; i6 < i4 + i5; i6++) {
                    if (Math.hypot((double) (i - (i6 % width)), (double) (i2 - (i6 / width))) <= colorSwatch.radius) {
                        intBuffer.put(i6, intBuffer2.get(i6));
                    } else {
                        z = false;
                    }
                }
                colorSwatch.segmentFilled[i3 / 2] = z;
            }
            i3 += 2;
        }
    }
}
