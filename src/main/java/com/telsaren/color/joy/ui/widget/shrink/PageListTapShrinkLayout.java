/*
 * Gives the same tap-shrink behaviour as its parent layout, but a press shrinks it only to 95% of
 * full size instead of 85%.
 */
package com.telsaren.color.joy.ui.widget.shrink;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageListTapShrinkLayout extends TapShrinkLayout {

    public PageListTapShrinkLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set after the parent constructor runs and before any touch, so every press from the
        // first one uses 0.95.
        pressScale = 0.95f;
    }
}
