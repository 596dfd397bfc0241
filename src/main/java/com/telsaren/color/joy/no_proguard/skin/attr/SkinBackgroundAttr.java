/*
 * Skins a view's background from the resource named by its android:background attribute, calling
 * setBackgroundColor or setBackground according to the resource's entry type.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;

/**
 * 背景色或者背景图片
 */
public class SkinBackgroundAttr extends AbstraceSkinAttr {

    public SkinBackgroundAttr(View view, AttributeSet attrs) {
        super(view, attrs);
        this.resourceId = getAttributeValue(attrs, android.R.attr.background);
    }

    @Override
    public void applySkinWithValid() {
        // Entry types other than color or drawable leave the background unchanged.
        String resourceTypeName = SkinResource.getResourceEntryType(resourceId);
        if ("color".equals(resourceTypeName)) {
            view.setBackgroundColor(SkinResource.getColor(view.getContext(), resourceId));
        } else if ("drawable".equals(resourceTypeName)) {
            view.setBackground(SkinResource.getDrawable(view.getContext(), resourceId));
        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return View.class;
    }

    /**
     * Replaces the tracked id through checkResourceId and applies it at once, so later skin
     * changes reapply this id rather than the one from XML.
     */
    public void setBackgroundResource(int backgroundResource) {
        this.resourceId = checkResourceId(backgroundResource);
        applySkinWithValid();
    }
}
