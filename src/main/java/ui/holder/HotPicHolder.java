/*
 * Holder for a picture card that shows new, hot and special badges, an optional label and a
 * thumbnail. The constructor hides the caption, set and inset texts and installs an
 * ItemClickListener with the given timestamp. bindHotPic stores the picture and progress that the
 * listener reads on a click, so it must run before the card can be tapped.
 */
package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import app.util2.AppHelper;

import entity.PicItem;
import model.PicProgress;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkLayout;

public final class HotPicHolder extends RecyclerView.ViewHolder {
    public PicItem item;
    public PicProgress tag;
    public final boolean simple;
    public final View newBadge;
    public final View spBadge;
    public final View hotBadge;
    public final ImageView cover;
    public final View labelContainer;
    public final TextView labelView;
    /**
     * Fixed at construction and passed into each PickResult; rebinding does not update it.
     */
    public final int position;

    /**
     * Shared by all cards; ItemClickListener sets it so that only one click is taken until it is
     * cleared again.
     */
    public static boolean clicked = false;

    public HotPicHolder(View itemView, boolean simple, int position, long timestamp) {
        super(itemView);
        this.simple = simple;
        TextView captionView = itemView.findViewById(R.id.caption);
        TapShrinkLayout layout = (TapShrinkLayout) itemView;
        TextView insetTextView = itemView.findViewById(R.id.inset_text);
        TextView setTextView = itemView.findViewById(R.id.set_text);
        newBadge = itemView.findViewById(R.id.new_icon);
        spBadge = itemView.findViewById(R.id.special_icon);
        hotBadge = itemView.findViewById(R.id.hot_icon);
        cover = itemView.findViewById(R.id.img_icon);
        labelContainer = itemView.findViewById(R.id.label_container);
        labelView = itemView.findViewById(R.id.label);

        this.position = position;

        itemView.setOnClickListener(new ItemClickListener(this, timestamp));
        captionView.setVisibility(View.GONE);
        setTextView.setVisibility(View.GONE);
        insetTextView.setVisibility(View.GONE);
    }

    public final void bindHotPic(PicItem item, PicProgress channelInfo, int mode) {
        this.item = item;
        tag = channelInfo;

        // In mode 0 a picture counts as new when its updateVersion is above the stored version and
        // it is not famous. With a stored 3 and an updateVersion of 5, the badge shows and
        // seenVersion becomes 3.
        if (mode == 0 && AppUtils.prefs.getInt("curr_hot_pic_version_new_since", 0) < item.updateVersion &&  ! item.isFamous) {
            newBadge.setVisibility(View.VISIBLE);
            item.seenVersion = AppUtils.prefs.getInt("curr_hot_pic_version_new_since", 0);
        } else {
            newBadge.setVisibility(View.INVISIBLE);
        }

        hotBadge.setVisibility(View.INVISIBLE);
        // Famous pictures get the hot badge in modes 0 and 1 only.
        if ((mode == 0 || mode == 1) && item.isFamous) {
            hotBadge.setVisibility(View.VISIBLE);
        }

        if (labelContainer != null) {
            labelContainer.setVisibility(View.INVISIBLE);
            // The label shows only in mode 2, and it keeps its old text when channelInfo or
            // labelView is null.
            if (mode == 2){
                labelContainer.setVisibility(View.VISIBLE);
                if (channelInfo != null) {
                    if (labelView != null) {
                        labelView.setText(PicProgress.labelOf(channelInfo));
                    }
                }
            }
        }

        if  (spBadge != null ) {
            // The special badge needs mode 0 and a picture key that contains SP.
            if (mode == 0 && item.picKey.contains("SP")) {
                spBadge.setVisibility(View.VISIBLE);
            } else {
                spBadge.setVisibility(View.INVISIBLE);
            }
        }


        // Simple cards pass false as the fourth thumbnail argument; all other cards pass true.
        AppHelper.loadThumbnail(itemView.getContext(), this.cover, item.picKey, !this.simple, false);
    }
}
