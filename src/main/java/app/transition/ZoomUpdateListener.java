/*
 * Drives a view's flight onto its target one frame at a time, reading the view and the hide flag
 * from a shared PostingHolder and scaling both the size and the offset linearly by the animator's
 * fraction.
 */
package app.transition;

import android.animation.ValueAnimator;
import android.view.View;

/** Per frame: scales the view from 1 to scale[0] and moves it from 0 to (tx, ty), pivot at 0,0. */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PostingHolder holder;
    /**
     * An array read on every frame, so a change to scale[0] during the animation takes effect on
     * the next frame.
     */
    public final float[] scale;
    public final float tx;
    public final float ty;

    public ZoomUpdateListener(PostingHolder holder, float[] scale, float tx, float ty) {
        this.holder = holder;
        this.scale = scale;
        this.tx = tx;
        this.ty = ty;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        View view = holder.targetView;
        // Linear in the fraction: with scale[0] = 0.5 and f = 0.4, s = 1 + (-0.5)(0.4) = 0.8, and
        // at f = 1 the scale is exactly scale[0].
        float s = 1.0F + (scale[0] - 1.0F) * f;
        view.setScaleX(s);
        view.setScaleY(s);
        view.setTranslationX(tx * f);
        view.setTranslationY(ty * f);
        // The view hides only on the final frame, so it stays visible for the whole flight;
        // without flyToTarget it keeps its final scale and offset.
        if (f >= 1.0F && holder.flyToTarget) view.setVisibility(View.INVISIBLE);
    }
}
