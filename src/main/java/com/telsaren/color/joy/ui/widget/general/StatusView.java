/*
 * A view that keeps the measured width and takes its height from the status bar height in
 * DimenUtils.
 */
package com.telsaren.color.joy.ui.widget.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import display.DimenUtils;

public class StatusView extends View {
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height;
        // A negative height, or no status bar, collapses the view to a height of 0.
        if (DimenUtils.statusBarHeight >= 0 && DimenUtils.hasStatusBar) {
            height = DimenUtils.statusBarHeight;
        } else {
            height = 0;
        }

        this.setMeasuredDimension(widthMeasureSpec, height);
    }
}
