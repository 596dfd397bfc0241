/*
 * Paint setup and pixel-fill routines for drawing swatches into bitmaps. The constructor
 * configures every Paint from app resources and settings through initPaints. fillRuns and
 * fillCircle write each swatch's runs of pixel indices into an int buffer, fillSegments pushes
 * that buffer into a Bitmap, and drawPaths strokes or fills each swatch's outline path on a
 * Canvas. Subclasses replace the fill routines, and fillSegments and drawRegion reach those
 * overrides through dynamic dispatch.
 */
package paint;

import analytics.Analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;

import androidx.core.content.res.ResourcesCompat;

import display.DimenUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import palette.ColorSwatch;
import palette.TimedEvent;

import app.util.AppUtils;
import app.render.CanvasRenderer;
import board.BoardState;
import buffer.FrameBuffers;

public class PaintRenderer {
    /**
     * The static block fills this table once with the text "1" to "250": index i holds i + 1, so
     * label n sits at index n - 1.
     */
    public static final String[] NUMBER_LABELS = new String[250];
    public final Paint basePaint = new Paint();
    public final Matrix matrix;
    public final Paint maskPaint = new Paint();
    public final Paint clearPaint = new Paint();
    public final Paint outlinePaint = new Paint();
    public Paint pathPaint = new Paint();
    public final Paint patternPaint = new Paint();
    public final Paint textPaint = new Paint();

    static {
        for (int i = 0; i < 250; i++) {
            NUMBER_LABELS[i] = String.valueOf(i + 1);
        }
    }

    public PaintRenderer() {
        // initPaints runs before matrix is assigned, so neither it nor any override may use
        // matrix. A subclass override also runs before that subclass's own field initialisers.
        initPaints();
        this.matrix = new Matrix();
    }

    public void initPaints() {
        int color = CBApp.context.getResources().getColor(R.color.bg_white);
        this.basePaint.setColor(color);
        this.basePaint.setStyle(Paint.Style.FILL);
        this.basePaint.setAntiAlias(false);
        this.basePaint.setFilterBitmap(false);
        this.basePaint.setDither(false);
        this.pathPaint.setFilterBitmap(true);
        this.pathPaint.setAntiAlias(true);
        this.pathPaint.setDither(false);
        // -16777216 is 0xFF000000, opaque black.
        this.pathPaint.setColor(-16777216);
        this.pathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pathPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setFilterBitmap(true);
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setDither(false);
        this.outlinePaint.setColor(-16777216);
        this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setAntiAlias(false);
        this.maskPaint.setFilterBitmap(false);
        this.maskPaint.setDither(true);
        Paint paint = this.clearPaint;
        paint.setAntiAlias(false);
        paint.setFilterBitmap(false);
        paint.setDither(false);
        // CLEAR mode makes anything drawn with this paint erase the destination to transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int highlightType = AppUtils.getHighlightType();
        // Highlight type 2 selects the cross tile, 3 the triangle, and any other value the square;
        // type 4 skips the tile altogether.
        int i = R.drawable.square_dot;
        switch (highlightType) {
            case 2:
                i = R.drawable.cross_dot;
                break;
            case 3:
                i = R.drawable.triangle_dot;
                break;
        }
        Paint paint2 = this.patternPaint;
        if (highlightType != 4) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inScaled false the drawable is decoded at its stored pixel size, without
            // density scaling, before the explicit resize below.
            options.inScaled = false;
            Bitmap decodeResource = BitmapFactory.decodeResource(CBApp.context.getResources(), i, options);
            // The tile side is the truncated quotient size / scale, doubled. Size 30 with scale
            // 1.5 gives 20, so 40; size 31 with scale 2 gives 15.5, truncated to 15, so 30.
            int a = ((int) (((float) DimenUtils.size) / Analytics.scale)) * 2;
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, a, a, false);
            // REPEAT on both axes tiles the pattern over any area this paint fills.
            paint2.setShader(new BitmapShader(createScaledBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            paint2.setAntiAlias(false);
            paint2.setFilterBitmap(false);
            paint2.setDither(false);
            paint2.setStyle(Paint.Style.FILL);
        } else {
            // -1 is 0xFFFFFFFF, opaque white; no shader is set on this path.
            paint2.setColor(-1);
        }
        Typeface loadTypeface = ResourcesCompat.getFont(CBApp.context, R.font.type_light);
        Paint paint3 = this.textPaint;
        paint3.setTypeface(loadTypeface);
        paint3.setLinearText(true);
        paint3.setColor(-16777216);
        paint3.setAntiAlias(Analytics.antiAlias);
        paint3.setFilterBitmap(false);
        paint3.setDither(false);
        paint3.setTextAlign(Paint.Align.CENTER);
        // Text starts fully transparent, so labels draw nothing visible until the alpha is raised.
        paint3.setAlpha(0);
    }

    public void fillSegments(IntBuffer intBuffer, Bitmap bitmap, ArrayList preLoader, IntBuffer intBuffer2) {
        Iterator it = preLoader.iterator();
        while (it.hasNext()) {
            ColorSwatch colorSwatch = (ColorSwatch) it.next();
            if (colorSwatch.sequenced) {
                fillRuns(colorSwatch, intBuffer, intBuffer2);
            }
        }
        // The whole buffer is copied, so earlier fills stay visible; copyPixelsFromBuffer requires
        // the buffer to hold at least as many pixels as the bitmap.
        bitmap.copyPixelsFromBuffer(intBuffer);
    }

    public final void drawPaths(Bitmap bitmap, ArrayList preLoader, float f) {
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        // Scaling by 1 / f shrinks path coordinates: with f = 2, a point at (100, 100) is drawn at
        // (50, 50).
        float f2 = 1.0f / f;
        matrix.preScale(f2, f2);
        canvas.concat(matrix);
        for (int i = 0; i < preLoader.size(); i++) {
            ColorSwatch colorSwatch = (ColorSwatch) preLoader.get(i);
            // pathPaint is shared, so each swatch resets width, colour and style before drawing
            // its path; after the loop the paint keeps the last swatch's settings.
            this.pathPaint.setStrokeWidth(colorSwatch.strokeWidth);
            this.pathPaint.setColor(colorSwatch.strokeColor);
            if (colorSwatch.filled) {
                this.pathPaint.setStyle(Paint.Style.FILL);
            } else {
                this.pathPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(colorSwatch.sourcePath, this.pathPaint);
        }
    }

    public void fillRuns(ColorSwatch colorSwatch, IntBuffer intBuffer, IntBuffer intBuffer2) {
        // Resets the position so that fillSegments' copyPixelsFromBuffer starts at pixel zero; the
        // absolute puts ignore the position.
        intBuffer.rewind();
        // segments holds pairs of start index and run length; the i + 1 bound skips a trailing
        // unpaired entry.
        for (int i = 0; i + 1 < colorSwatch.segments.length; i += 2) {
            int start = colorSwatch.segments[i];
            int length = colorSwatch.segments[i + 1];
            int color = colorSwatch.color;
            // swap the red and blue channels and force full opacity for the pixel buffer
            int pixel = (((color & 255) << 16) | ((color >> 16) & 255) | (((color >> 8) & 255) << 8)) | -16777216;
            // Every pixel in the run gets the same value; for example, colour 0x112233 is written
            // as 0xFF332211.
            for (int p = start; p < start + length; p++) {
                intBuffer.put(p, pixel);
            }
        }
    }

    /**
     * Writes the swatch's flat colour into the pixels of its runs that lie within the swatch
     * radius of the event's centre. Pixel indices are row-major in a bitmap of this width.
     */
    public void fillCircle(TimedEvent observer, Bitmap bitmap, IntBuffer intBuffer, IntBuffer intBuffer2) {
        int width = bitmap.getWidth();
        ColorSwatch colorSwatch = observer.swatch;
        int centerX = observer.centerX;
        int centerY = observer.centerY;
        int color = colorSwatch.color;
        // swap the red and blue channels and force full opacity for the pixel buffer
        int pixel = (((color & 255) << 16) | ((color >> 16) & 255) | (((color >> 8) & 255) << 8)) | -16777216;
        int i = 0;
        while (i + 1 < colorSwatch.segments.length) {
            // segmentFilled holds one flag per pair, so pair i maps to flag i / 2; runs flagged
            // earlier are skipped.
            if (!colorSwatch.segmentFilled[i / 2]) {
                int start = colorSwatch.segments[i];
                int length = colorSwatch.segments[i + 1];
                boolean filled = true;
                for (int p = start; p < start + length; p++) {
                    // Index p maps to x = p % width, y = p / width; e.g. width 100 and index
                    // 250 give (50, 2).
                    if (Math.hypot(centerX - (p % width), centerY - (p / width)) <= colorSwatch.radius) {
                        // Distance equal to the radius counts as inside: with centre (0, 0) and
                        // radius 5, pixel (3, 4) is exactly 5 away and is written.
                        intBuffer.put(p, pixel);
                    } else {
                        filled = false;
                    }
                }
                // The flag is set only when no pixel of the run lay outside the radius, so a
                // partly covered run is processed again on the next call.
                colorSwatch.segmentFilled[i / 2] = filled;
            }
            i += 2;
        }
    }

    /** The same paints and region fill under the names the game core uses. */
    public final Paint bitmapPaint = maskPaint, revealPaint = maskPaint, highlightPaint = outlinePaint;
    /** Picture frame in view coordinates as DrawView lays it out; DrawView hands it to the CanvasRenderer. */
    public RectF bounds;

    /** DrawView's draw call: the CanvasRenderer draws with this renderer's paints. */
    public void draw(Canvas canvas, FrameBuffers fb, BoardState board, CanvasRenderer renderState) {
        renderState.draw(canvas, fb, board, this);
    }

    /**
     * Through dynamic dispatch, an AntiAliasedRenderer copies source pixels here instead of
     * writing the flat colour. Only the buffer changes; no bitmap is updated.
     */
    public void drawRegion(ColorSwatch colorSwatch, IntBuffer intBuffer, IntBuffer intBuffer2) {
        fillRuns(colorSwatch, intBuffer, intBuffer2);
    }
}
