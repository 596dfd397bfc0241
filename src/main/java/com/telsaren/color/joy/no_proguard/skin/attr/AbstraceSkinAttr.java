/*
 * Base of one skinnable view attribute. A subclass finds its resource id in the layout with
 * getAttributeValue, which keeps only app-package ids, and supplies applySkinWithValid; applySkin
 * calls it only for a nonzero id.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

/**
 * One skinnable attribute of one view. resourceId is the app's resource the attribute refers to;
 * 0 means there is nothing to skin, and applySkin does nothing.
 */
public abstract class AbstraceSkinAttr implements SkinViewInterface {
    public View view;
    public int resourceId;

    /**
     * The constructor keeps only the view; resourceId stays 0 until a subclass sets it.
     */
    public AbstraceSkinAttr(View view, AttributeSet attrs) {
        this.view = view;
    }

    /**
     * The resource id written in the layout for attr (a framework attribute id), or 0.
     */
    public int getAttributeValue(AttributeSet attrs, int attr) {
        // The first attribute whose name resource equals attr wins. A literal value such as a hex
        // colour has no resource value, so getAttributeResourceValue gives the default 0.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == attr) {
                return checkResourceId(attrs.getAttributeResourceValue(i, 0));
            }
        }
        return 0;
    }

    /**
     * Only the app's own resources (package 0x7f) can be replaced by a skin; others give 0.
     */
    public int checkResourceId(int resourceId) {
        // The unsigned shift keeps the top byte positive: 0x7f010203 gives 0x7f and is kept, while
        // 0x01060000 gives 0x01 and becomes 0.
        return (resourceId >>> 24) == 0x7f ? resourceId : 0;
    }

    @Override
    public void applySkin() {
        if (this.resourceId != 0) {
            applySkinWithValid();
        }
    }

    public abstract void applySkinWithValid();

    public abstract Class<? extends View> getSkinViewClass();
}
