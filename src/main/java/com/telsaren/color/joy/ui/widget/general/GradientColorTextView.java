/*
 * A text view whose glyphs are painted with a vertical linear gradient from colorStart to
 * colorEnd. The gradient is rebuilt when the colors change and after every setText.
 */
package com.telsaren.color.joy.ui.widget.general;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {
    public int colorStart;
    public int colorEnd;

    public GradientColorTextView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Both ends start at 0, a fully transparent color, so the text is invisible until
        // setGradientColors is called.
        colorStart = 0;
        colorEnd = 0;
    }

    public final void updateGradient() {
        // The gradient spans y from 0 to the text size in pixels; CLAMP keeps colorEnd below that.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, getTextSize(),
                new int[] { colorStart, colorEnd },
                new float[] { 0f, 1f },
                Shader.TileMode.CLAMP
        );

        this.getPaint().setShader(gradient);
        invalidate();
    }

    public void setGradientColors(final int colorStart, final int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;

        updateGradient();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        updateGradient();
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
