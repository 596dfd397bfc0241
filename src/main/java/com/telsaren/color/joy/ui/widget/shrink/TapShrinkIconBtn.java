/*
 * A tap-shrink button with an extra icon image, inflated from its own layout instead of the
 * parent's.
 */
package com.telsaren.color.joy.ui.widget.shrink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telsaren.color.joy.R;

public class TapShrinkIconBtn extends TapShrinkBtn {

    /**
     * Has no initializer because it is assigned during the superclass constructor. An initializer
     * would run afterwards and reset it to null.
     */
    public AppCompatImageView icon;

    public TapShrinkIconBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        // the super constructor already calls the overridden initViews
        super(context, attrs);
    }

    /**
     * Replaces the parent's inflation rather than adding to it, so this layout must also supply
     * the image and both text ids that the inherited methods use.
     */
    @Override
    public final void initViews(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.tab_shrink_icon_btn, this, true);
        bgImage = convertView.findViewById(R.id.image);
        primaryText = convertView.findViewById(R.id.primary_text);
        secondaryText = convertView.findViewById(R.id.secondary_text);
        icon = convertView.findViewById(R.id.icon);
    }

    /**
     * Only works after construction, because icon is set during initViews.
     */
    public void setIcon(int drawableId) {
        icon.setImageResource(drawableId);
    }
}
