/*
 * Lets a view reapply its own skin on request, as SkinViewAttr.applySkin does for each non-null
 * argument.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

public interface SkinViewInterface {
    void applySkin();
}
