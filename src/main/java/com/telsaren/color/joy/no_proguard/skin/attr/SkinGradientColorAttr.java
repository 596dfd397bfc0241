/*
 * Recolors a GradientColorTextView with a start color and an end color that are looked up through
 * SkinResource each time the skin is applied.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import com.telsaren.color.joy.ui.widget.general.GradientColorTextView;

public class SkinGradientColorAttr extends AbstraceSkinAttr {

    public SkinGradientColorAttr(View view, AttributeSet attrs) {
        super(view, attrs);
        // The stored id is not read when the skin is applied; the colors come from gradient_start
        // and gradient_end instead.
        this.resourceId = checkResourceId(R.color.gradient_text);
    }

    @Override
    public void applySkinWithValid() {
        // Views of any other type are left untouched, even though the attribute was built for
        // them.
        if (view instanceof GradientColorTextView) {
            int startColor = SkinResource.getColor(view.getContext(), R.color.gradient_start);
            int endColor = SkinResource.getColor(view.getContext(), R.color.gradient_end);
            ((GradientColorTextView)view).setGradientColors(startColor, endColor);

        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return GradientColorTextView.class;
    }
}
