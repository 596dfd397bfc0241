/*
 * A button that inflates a layout holding a background image and two overlapping texts, gives
 * itself a shadow when it is resized, and shrinks to 85% while a finger is down. onTouchEvent
 * starts the press animation and scaleBack reverses it. The pressed flag and the two stored
 * animators keep the two directions from running at once. setTitle fills both texts, and
 * setTextGradient then hides one of them.
 */
package com.telsaren.color.joy.ui.widget.shrink;

import outline.ShadowOutlineProvider;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaren.color.joy.R;

import display.DimenUtils;

public class TapShrinkBtn extends ConstraintLayout {

    public AppCompatImageView bgImage;
    public TextView primaryText;
    public TextView secondaryText;

    /**
     * Stops repeated ACTION_DOWN events from restarting the shrink, and makes scaleBack act only
     * once per press.
     */
    public boolean pressed = false;
    /**
     * Each animation cancels the other before it starts, so the scale is never pulled two ways at
     * once.
     */
    public ViewPropertyAnimator releaseAnimator;
    public ViewPropertyAnimator pressAnimator;

    /**
     * Read only in onSizeChanged, so a change takes effect at the next resize. Setting it to false
     * does not remove an outline or elevation that has already been applied.
     */
    public boolean shouldShadow = true;

    public TapShrinkBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Public and overridable, and called from the constructor, so a subclass override runs before
     * that subclass's own field initializers.
     */
    public void initViews(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.tab_shrink_btn, this, true);
        bgImage = convertView.findViewById(R.id.image);
        primaryText = convertView.findViewById(R.id.primary_text);
        secondaryText = convertView.findViewById(R.id.secondary_text);
    }

    public void setBg(int drawableId) {
        bgImage.setImageResource(drawableId);
    }

    public void setShouldShadow(boolean shouldShadow) {
        this.shouldShadow = shouldShadow;
    }

    /**
     * Runs on every size change, and each time it installs a new outline provider.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shouldShadow) {
            setOutlineProvider(new ShadowOutlineProvider(0));
            // The shadow colour setters exist only from API 28, so older devices keep the default
            // shadow colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setOutlineAmbientShadowColor(Color.parseColor("#14000000"));
                setOutlineSpotShadowColor(Color.parseColor("#14000000"));
            }
            // setElevation takes pixels.
            setElevation(DimenUtils.dpToPx(8));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Masking strips the pointer-index bits, so the comparisons with DOWN, UP and CANCEL below
        // still match.
        int actionMasked = action & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            if (!pressed) {
                pressed = true;
                if (releaseAnimator != null) releaseAnimator.cancel();
                pressAnimator = animate().scaleY(0.85f).scaleX(0.85f).setDuration(180);
                pressAnimator.start();
            }
        }
        // UP and CANCEL both restore full size, so the button grows back whether the gesture ends
        // normally or is taken away, for example by a scrolling parent.
        if (actionMasked == MotionEvent.ACTION_UP) {
            scaleBack();
        }
        if (actionMasked == MotionEvent.ACTION_CANCEL) {
            scaleBack();
        }
        // The return value decides whether the rest of the gesture is delivered here, so super's
        // click handling also controls that.
        return super.onTouchEvent(event);
    }

    public final void scaleBack() {
        if (pressed) {
            pressed = false;
            if (pressAnimator != null) pressAnimator.cancel();
            releaseAnimator = animate().scaleY(1f).scaleX(1f).setDuration(180);
            releaseAnimator.start();
        }
    }

    /**
     * setTextSize(float) treats the size as sp. Both texts get the same string so that either one
     * can be the visible one.
     */
    public final void setTitle(float textSize, int stringId) {
        primaryText.setText(stringId);
        primaryText.setTextSize(textSize);
        secondaryText.setText(stringId);
        secondaryText.setTextSize(textSize);
    }

    /**
     * This only ever hides a text. Calling it once with true and once with false leaves neither
     * text visible.
     */
    public void setTextGradient(boolean isSecondary) {
        if (isSecondary) {
            //主文字是渐变色和阴影。这时候把主文字隐藏，这样两个文字花费的性能才相同
            primaryText.setVisibility(View.INVISIBLE);
        } else {
            secondaryText.setVisibility(View.INVISIBLE);
        }
    }
}
