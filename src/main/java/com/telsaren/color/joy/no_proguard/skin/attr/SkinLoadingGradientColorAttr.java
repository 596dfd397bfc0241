/*
 * Recolors a LoadingCircleProgressView's gradient with start and end colors looked up through
 * SkinResource each time the skin is applied.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import com.telsaren.color.joy.ui.widget.general.LoadingCircleProgressView;

public class SkinLoadingGradientColorAttr extends AbstraceSkinAttr {

    public SkinLoadingGradientColorAttr(View view, AttributeSet attrs) {
        super(view, attrs);
        // The stored id is not read when the skin is applied; the colors come from gradient_start
        // and gradient_end.
        this.resourceId = checkResourceId(R.color.gradient_text);
    }

    @Override
    public void applySkinWithValid() {
        if (view instanceof LoadingCircleProgressView) {
            int startColor = SkinResource.getColor(view.getContext(), R.color.gradient_start);
            int endColor = SkinResource.getColor(view.getContext(), R.color.gradient_end);
            ((LoadingCircleProgressView)view).setGradientColors(startColor, endColor);

        }
    }

    /**
     * Reports View.class, while applySkinWithValid recolors only a LoadingCircleProgressView.
     */
    @Override
    public Class<? extends View> getSkinViewClass() {
        return View.class;
    }
}
