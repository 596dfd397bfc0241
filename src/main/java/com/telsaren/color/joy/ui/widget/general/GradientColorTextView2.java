/*
 * A text view that paints its text with a vertical gradient from colorStart to colorEnd, built
 * only when setGradientColors is called.
 */
package com.telsaren.color.joy.ui.widget.general;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView2 extends AppCompatTextView {
    public int colorStart;
    public int colorEnd;

    public GradientColorTextView2(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        colorStart = 0;
        colorEnd = 0;
    }

    public void setGradientColors(final int colorStart, final int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;

        // The gradient height is the text size at this call. setText does not rebuild it, so a
        // later text size change keeps the old span.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, getTextSize(),
                new int[] { this.colorStart, this.colorEnd },
                new float[] { 0f, 1f },
                Shader.TileMode.CLAMP
        );

        this.getPaint().setShader(gradient);
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // No gradient is applied here, so before setGradientColors the text keeps its normal
        // color.
        super.setText(text, type);
    }

    public GradientColorTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
