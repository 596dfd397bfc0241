/*
 * Points a VideoPlayerView at the Uri that SkinResource returns for a raw resource id.
 */
package com.telsaren.color.joy.no_proguard.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import com.telsaren.color.joy.ui.widget.video.VideoPlayerView;

public class SkinRawUriAttr extends AbstraceSkinAttr {

    /**
     * Reads no XML attribute; the id comes only from setRawRes.
     */
    public SkinRawUriAttr(View view, AttributeSet attrs) {
        super(view, attrs);
    }

    @Override
    public void applySkinWithValid() {

        if (view instanceof VideoPlayerView) {
            ((VideoPlayerView)view).setVideoUri(SkinResource.getRawUri(view.getContext(),
                    resourceId));
        }
    }

    @Override
    public Class<? extends View> getSkinViewClass() {
        return View.class;
    }

    /**
     * Stores the id without checkResourceId and does not apply it; the next applySkinWithValid
     * call uses it.
     */
    public void setRawRes(int rawRes) {
        this.resourceId = rawRes;
    }
}
