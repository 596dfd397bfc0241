/*
 * An animation listener that moves GameCore's viewport from one scale and pan to another. On each
 * frame it reads the animated fraction and feeds each start and end pair through FileNames.lerp.
 * It then sets the viewport to the three results and asks the core to redraw.
 */
package app.game.tasks;

import android.animation.ValueAnimator;

import com.telsaren.color.joy.color.draw.core.GameCore;

import common.FileNames;

public final class GameAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final float startScale;
    public final float endScale;
    public final float startPanX;
    public final float endPanX;
    public final float startPanY;
    public final float endPanY;
    public final GameCore core;
    public GameAnimationListener(GameCore core, float startScale, float endScale, float startPanX, float endPanX, float startPanY, float endPanY) {
        this.core = core;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startPanX = startPanX;
        this.endPanX = endPanX;
        this.startPanY = startPanY;
        this.endPanY = endPanY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        GameCore gameCore = this.core;
        // getClass throws NullPointerException if core is null, before any work is done.
        gameCore.getClass();
        // getAnimatedFraction already includes the animator's interpolator, so the same easing
        // shapes scale and both pan values.
        float fract = animation.getAnimatedFraction();
        float scale = FileNames.lerp(endScale, startScale, fract, startScale);
        float panX = FileNames.lerp(endPanX, startPanX, fract, startPanX);
        float panY = FileNames.lerp(endPanY, startPanY, fract, startPanY);
        gameCore.setViewport(scale, panX, panY);
        gameCore.postRedraw();
    }
}
