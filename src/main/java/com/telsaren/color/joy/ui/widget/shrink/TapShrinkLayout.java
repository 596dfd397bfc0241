/*
 * A container that shrinks evenly while pressed and animates back on release or cancel, taking 200
 * ms each way. A pressed flag and two animators keep the press and release animations from running
 * together. Subclasses change only pressScale.
 */
package com.telsaren.color.joy.ui.widget.shrink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TapShrinkLayout extends ConstraintLayout {

    public ViewPropertyAnimator releaseAnimator;
    public ViewPropertyAnimator pressAnimator;
    public boolean pressed = false;
    /**
     * Read at each ACTION_DOWN, so a change applies from the next press.
     */
    public float pressScale = 0.85f;

    public TapShrinkLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionMasked = action & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            if (!pressed) {
                pressed = true;
                if (releaseAnimator != null) releaseAnimator.cancel();
                // For example, with 0.85 a 200 px wide layout is drawn 170 px wide, scaled around
                // its pivot, which is the centre by default.
                pressAnimator = animate().scaleY(pressScale).scaleX(pressScale).setDuration(200);
                pressAnimator.start();
            }
        }
        if (actionMasked == MotionEvent.ACTION_UP) {
            scaleBack();
        }
        if (actionMasked == MotionEvent.ACTION_CANCEL) {
            scaleBack();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Can also be called from outside to force a release. It does nothing when the layout is not
     * pressed.
     */
    public final void scaleBack() {
        if (pressed) {
            pressed = false;
            if (pressAnimator != null) pressAnimator.cancel();
            releaseAnimator = animate().scaleY(1f).scaleX(1f).setDuration(200);
            releaseAnimator.start();
        }
    }
}
