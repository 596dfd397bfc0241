package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import com.telsaren.color.joy.ui.widget.general.LoadingCircleProgressView;

public class SkinLoadingGradientColorAttr extends AbstraceSkinAttr {

    public SkinLoadingGradientColorAttr(View view, AttributeSet attrs) {
        super(view, attrs);
        // Same id as the gradient text attrs.
        this.resourceId = checkResourceId(2131099704);
    }

    @Override
    public void applySkinWithValid() {
        if (view instanceof LoadingCircleProgressView) {
            // Same color pair as SkinGradientColorAttr. Views other than LoadingCircleProgressView
            // are left unchanged.
            int startColor = SkinResource.getColor(view.getContext(), 2131100339);
            int endColor = SkinResource.getColor(view.getContext(), 2131100338);
            ((LoadingCircleProgressView)view).setGradientColors(startColor, endColor);

        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return View.class;
    }
}
