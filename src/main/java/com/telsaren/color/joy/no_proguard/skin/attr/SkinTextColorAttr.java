/*
 * Skins a TextView's text color from the resource named by its android:textColor attribute.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;

/**
 * 字体颜色
 */
public class SkinTextColorAttr extends AbstraceSkinAttr {

    public SkinTextColorAttr(View view, AttributeSet attrs) {
        super(view, attrs);
        this.resourceId = getAttributeValue(attrs, android.R.attr.textColor);
    }

    @Override
    public void applySkinWithValid() {
        // Only color entries are applied; any other type leaves the text color as it is.
        String resourceTypeName = SkinResource.getResourceEntryType(resourceId);
        if ("color".equals(resourceTypeName)) {
            ((TextView) view).setTextColor(SkinResource.getColor(view.getContext(), resourceId));
        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return TextView.class;
    }
}
