/*
 * Handles taps on a palette cell. Non-add items become the selection through AdManager and set the
 * choose_color_show preference, while add-item cells and taps before the holder's clickLockUntil
 * time do nothing.
 */
package app.palette;

import android.view.View;

import paint2.AdManager;
import palette.ColorGroup;
import app.util.AppUtils;

public final class PaletteClickListener implements View.OnClickListener {

    public final PaletteViewHolder holder;
    public final ColorGroup item;

    public PaletteClickListener(PaletteViewHolder holder, ColorGroup item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() > holder.clickLockUntil) {
            if(!item.isAddItem) {
                // Tapping the already selected group skips select but still sets the flag.
                if(item.index!= AdManager.getInstance().selectedIndex) {
                    AdManager.getInstance().select(item.index,true,false,null);
                }
                // record the "choose_color_show" flag
                AppUtils.prefs.edit().putBoolean("choose_color_show", true).apply();
            }
        }
    }
}
