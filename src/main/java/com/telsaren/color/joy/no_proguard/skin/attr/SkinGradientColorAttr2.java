/*
 * Recolors a GradientColorTextView2 with start and end colors looked up through SkinResource on
 * every apply, using the gradient2 color pair.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import com.telsaren.color.joy.ui.widget.general.GradientColorTextView2;

public class SkinGradientColorAttr2 extends AbstraceSkinAttr {

    public SkinGradientColorAttr2(View view, AttributeSet attrs) {
        super(view, attrs);
        // The stored id is not read when the skin is applied; the colors come from gradient2_start
        // and gradient2_end.
        this.resourceId = checkResourceId(R.color.gradient_text);
    }

    @Override
    public void applySkinWithValid() {
        // Views of any other type are left untouched.
        if (view instanceof GradientColorTextView2) {
            int startColor = SkinResource.getColor(view.getContext(), R.color.gradient2_start);
            int endColor = SkinResource.getColor(view.getContext(), R.color.gradient2_end);
            ((GradientColorTextView2)view).setGradientColors(startColor, endColor);

        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return GradientColorTextView2.class;
    }
}
