/*
 * An image view that scales its drawable uniformly so it covers the whole padded area, recomputing
 * the matrix each time the frame is set.
 */
package com.telsaren.color.joy.ui.widget.general;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class AspectFillImageView extends AppCompatImageView {
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = getImageMatrix();

        float scale;
        int viewWidth = r - l - getPaddingLeft() - getPaddingRight();
        int viewHeight = b - t - getPaddingTop() - getPaddingBottom();
        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();

        // Cross-multiplied aspect ratios pick the side that must fill. A 100x50 drawable in a
        // 200x200 area gives 20000 > 10000, so scale is 200/50 = 4, and the 400x200 image
        // overflows in width. A drawable must be set before layout.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        matrix.setScale(scale, scale);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }

    public AspectFillImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AspectFillImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
