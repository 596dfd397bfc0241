/*
 * Draws one round palette swatch: a colored circle with its number centered, a progress wedge in a
 * band around it, a marker bitmap above it when selected, and, while animating, a number that
 * shrinks away as a check icon grows in its place. setPaletteColor derives the text, ring and arc
 * colors from the swatch's luminance, setNumText sets the label and stacking order, and
 * updateProgress sets or animates the wedge's fraction. onDraw reads all of this, together with
 * the public selected, animating and progress fields set from outside.
 */
package com.telsaren.color.joy.color.view.palette;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.graphics.ColorUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import app.palette.CellProgressListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;

import display.DimenUtils;

public class ColorPaletteCell extends View {
    /**
     * Shared by every cell and decoded only once, by the first cell constructed.
     */
    public static Bitmap markerBitmap;

    public final float markerSize;
    public final float largeSize;
    public float normalDiameter = 0;
    public float diameter = 0;
    public float ringWidth = 0;
    public int progress = 0;
    public int textColor;
    public String numText = "8";
    public int paletteColor;
    public int ringColor = Color.parseColor("#33000000");
    public int arcColor = Color.parseColor("#7f000000");
    public int value = 0;
    public int maxValue = 100;

    public final Paint paint;
    public final RectF bitmapRect = new RectF();
    public final RectF ovalRect = new RectF();
    public final Rect textBounds = new Rect();
    public ValueAnimator animator;
    public final Drawable indicatorDrawable;
    public boolean animating = false;
    public boolean selected = false;

    public final Handler handler;

    public ColorPaletteCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new Handler(Looper.getMainLooper());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(ResourcesCompat.getFont(CBApp.context, R.font.nunito));

        normalDiameter = DimenUtils.dpToPx(52);
        markerSize = DimenUtils.dpToPx(52);
        largeSize = DimenUtils.dpToPx(60);
        diameter = normalDiameter;
        ringWidth = DimenUtils.dpToPx(4);

        // mutate() gives this cell its own drawable state, so the tint applied in setPaletteColor
        // stays on this cell.
        indicatorDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.vd_check_wrapped).mutate();

        if (markerBitmap == null) {
            markerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.palette_marker);
        }
    }

    public void setNumText(int num) {
        numText = String.valueOf(num);
        // Lower numbers get higher elevation and draw above their neighbours: 1 gives 99.9 and 10
        // gives 99.0, while numbers above 1000 go negative.
        setElevation((1000 - num) * 0.1f);
    }

    public void setPaletteColor(int col) {
        paletteColor = col;
        double luminance = ColorUtils.calculateLuminance(col);
        // Luminance runs from 0 to 1. At 0.2 or above the swatch counts as light and gets black
        // text with dark translucent ring and arc. Below 0.2 it gets white text with light
        // translucent ones.
        if (luminance >= 0.2) {
            textColor = Color.BLACK;
            ringColor = Color.parseColor("#33000000");
            arcColor = Color.parseColor("#7f000000");
        } else {
            ringColor = Color.parseColor("#33ffffff");
            arcColor = Color.parseColor("#7fffffff");
            textColor = Color.WHITE;
        }

        DrawableCompat.setTintList(indicatorDrawable, ColorStateList.valueOf(textColor));
    }

    public final void updateProgress(int v, int maxV, boolean anim) {
        if (animator != null) {
            animator.cancel();
        }

        if (anim) {
            float fromV = value * 1f / maxValue;
            float toV =  v * 1f / maxV;
            // With anim set, an animator starts only when the fraction rises, e.g. 0.3 to 0.6;
            // a rise or an equal fraction returns without assigning value or maxValue, and a
            // lower one is set at once.
            if (toV > fromV) {
                animator = ValueAnimator.ofFloat(fromV, toV);
                animator.addUpdateListener(new CellProgressListener(this));
                animator.setDuration(200);
                animator.start();
            }
            if (toV >= fromV) return;
        }

        value = v;
        maxValue = maxV;

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int topLeftX = (int) ((width - diameter) / 2);
        int topLeftY = (int) ((height - diameter) / 2);

        if (selected) {
            float left = (width - markerBitmap.getWidth()) / 2f;
            // The marker's bottom edge lands 1.5 dp above the point (width - markerSize) / 2 from
            // the top. For example, width 60 and markerSize 52 at density 1 put that edge at 2.5
            // px, so nearly all of the bitmap lies above the view.
            float top = -markerBitmap.getHeight() + (width - markerSize) / 2 - DimenUtils.density * 1.5f;
            bitmapRect.set(left, top, left + markerBitmap.getWidth(), top + markerBitmap.getHeight());
            canvas.drawBitmap(markerBitmap, null, bitmapRect, paint);
        }

        // Fraction of a full turn, truncated to whole degrees: 25 of 100 gives 90.
        int degree = (int) (value * 1f / maxValue * 360f);

        // The ring comes from the drawing order. First a disk ringWidth larger than the circle,
        // then the selection tint, then the wedge, and last the plain circle, which covers the
        // center so tint and wedge show only in the outer band.
        paint.setColor(paletteColor);
        ovalRect.set(topLeftX - ringWidth, topLeftY - ringWidth, topLeftX + diameter + ringWidth, topLeftY + diameter + ringWidth);
        canvas.drawOval(ovalRect, paint);


        if (selected) {
            ovalRect.set(topLeftX - ringWidth, topLeftY - ringWidth, topLeftX + diameter + ringWidth, topLeftY + diameter + ringWidth);
            paint.setColor(ringColor);
            canvas.drawOval(ovalRect, paint);
        }

        paint.setColor(arcColor);
        ovalRect.set(topLeftX - ringWidth, topLeftY - ringWidth, topLeftX + diameter + ringWidth, topLeftY + diameter + ringWidth);
        // Starting at 270 degrees puts the wedge's edge at twelve o'clock, and it sweeps clockwise
        // as a pie slice whose inner part the next disk hides.
        canvas.drawArc(ovalRect, 270f, degree, true, paint);


        paint.setColor(paletteColor);
        ovalRect.set(topLeftX, topLeftY, topLeftX + diameter, topLeftY + diameter);
        canvas.drawOval(ovalRect, paint);


        if (animating) {
            if (progress > 50) {
                paint.setTextSize(0);
            } else {
                // The number shrinks linearly over the first half, so progress 25 gives half the
                // normal size.
                paint.setTextSize(diameter * 0.52f * (50 - progress) / 50);
            }
        } else {
            paint.setTextSize(diameter * 0.52f);
        }


        paint.getTextBounds(numText, 0, numText.length(), textBounds);
        paint.setColor(textColor);
        float textWidth = paint.measureText(numText);
        canvas.drawText(numText, (width - textWidth) / 2, (height + textBounds.height()) / 2, paint);

        if (animating && progress >= 50) {
            // The icon grows from zero at progress 50 to 0.6 of the diameter at 100. Progress 75
            // gives 0.3 of the diameter.
            int iconSize = (int) (diameter * (progress - 50) / 50 * 0.6f);
            int iconLeft = (width - iconSize) / 2;
            int iconTop = (height - iconSize) / 2;

            indicatorDrawable.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
            indicatorDrawable.draw(canvas);
        }
    }
}
