/*
 * Group title row that shows its name and an index-of-count subtitle in two gradient text views,
 * on top of the base arrow handling.
 */
package ui.holder;

import android.view.View;

import app.gallery.ListItem;

import com.telsaren.color.joy.ui.widget.general.GradientColorTextView2;

public final class TitleItemHolder extends BaseItemHolder {

    public GradientColorTextView2 nameView;
    public GradientColorTextView2 subtitleView;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void bindExpanded(String name, String key, boolean expanded, ListItem item) {
        super.bindExpanded(name, key, expanded, item);

        // The constructor does not set nameView or subtitleView, so both must be assigned before
        // this runs.
        nameView.setText(name);
        // name is reused for the subtitle, so index 3 with a count of 12 reads "3/12".
        name = "" + item.index + "/" + item.count;
        subtitleView.setText(name);
    }

    public TitleItemHolder(View itemView) {
        super(itemView);
    }
}
