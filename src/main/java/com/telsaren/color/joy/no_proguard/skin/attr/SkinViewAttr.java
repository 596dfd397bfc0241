/*
 * Applies the skin to several views in one call, in argument order.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

public class SkinViewAttr {
    public static void applySkin(SkinViewInterface... skinViews) {
        // A null or empty array does nothing, and null entries inside the array are skipped.
        if (skinViews == null || skinViews.length <= 0) {
            return;
        }
        for (SkinViewInterface skinView : skinViews) {
            if (skinView != null) {
                skinView.applySkin();
            }
        }
    }
}
