/*
 * Skins an ImageView's image from a drawable id read from the view's XML attributes, and lets code
 * replace that id later.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;

import ui.ThemeAttrs;

/**
 * src drawable
 */
public class SkinDrawableAttr extends AbstraceSkinAttr {

    public SkinDrawableAttr(View view, AttributeSet attrs) {
        super(view, attrs);
        TypedArray typedArray = null;
        try {
            typedArray = view.getContext().obtainStyledAttributes(attrs,
                    ThemeAttrs.attrs, 0, 0);
            // Index 1 of ThemeAttrs.attrs wins. getResourceId returns 0 when an entry is absent,
            // so index 0 is the fallback, and the id stays 0 if neither is set.
            int backgroundId = typedArray.getResourceId(1, 0);
            if(backgroundId == 0){
                backgroundId = typedArray.getResourceId(0, 0);
            }
            this.resourceId = backgroundId;
        } finally {
            // Recycled in finally so the TypedArray is released even when reading it throws.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void applySkinWithValid() {
        String resourceTypeName = SkinResource.getResourceEntryType(resourceId);
        // Acts only when the id resolves to a drawable and the view is an ImageView; in every
        // other case the view keeps its image.
        if ("drawable".equals(resourceTypeName)) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(SkinResource.getDrawable(view.getContext(),
                        resourceId));
            }
        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return View.class;
    }

    /**
     * Stores the checked id and reapplies immediately, so later skin changes use this drawable
     * instead of the XML one.
     */
    public void setDrawableResource(int drawableResource) {
        this.resourceId = checkResourceId(drawableResource);
        applySkinWithValid();
    }
}
