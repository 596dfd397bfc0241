/*
 * Grid cell holder whose bind fills in the title and thumbnail and shows a badge for finished
 * pictures; mode 0 also sizes the cell and sets its margins. Any exception thrown while binding is
 * caught and dropped, so the cell stays bound only as far as binding got.
 */
package ui.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ListItem;

import display.DimenUtils;

import app.util2.AppHelper;

public final class GridItemHolder extends BaseItemHolder {
    /**
     * 0 selects the sized, margined layout; any other value binds content only.
     */
    public final int mode;
    /**
     * The constructor does not set this, so it must be assigned before bind runs.
     */
    public View badgeView;

    public GridItemHolder(View itemView, int mode) {
        super(itemView);
        this.mode= mode;
    }

    @Override
    public final void bind(ListItem item, int width) {
        switch (mode) {
            case 0: {
                int leftMargin;
                View badgeView = this.badgeView;
                this.item = item;
                try {
                    if (item != null) {
                        // The title is the third dash-separated part of the album key. A key with
                        // fewer parts gets an empty title.
                        String[] parts = item.info.record.date.split("-");
                        titleView.setText(parts.length > 2 ? parts[2] : "");
                    }
                    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    // Two square cells fill a row: each side is half of the width that is left
                    // after DimenUtils.dp(24) is taken off.
                    lp.width = lp.height = (width - DimenUtils.dp(24)) / 2;
                    // width is reused here as the right margin: selected cells get 8 left and 4
                    // right, others 4 left and 8 right, each passed through DimenUtils.dp.
                    if (item.selected) {
                        leftMargin = 8;
                        width = 4;
                    } else {
                        leftMargin = 4;
                        width = 8;
                    }
                    // Enabled cells get a top margin of 8 and others none; the bottom margin is
                    // always 8.
                    int topMargin = item.enabled ? 8 : 0;
                    lp.leftMargin = DimenUtils.dp(leftMargin);
                    lp.rightMargin = DimenUtils.dp(width);
                    lp.topMargin = DimenUtils.dp(topMargin);
                    lp.bottomMargin = DimenUtils.dp(8);
                    itemView.setLayoutParams(lp);
                    // Mode 0 passes true as the fourth thumbnail argument, while the other mode
                    // passes false.
                    AppHelper.loadThumbnail(itemView.getContext(), imageView, item.info.pic.picKey, true, false);
                    // The badge shows only for finished pictures.
                    badgeView.setVisibility(View.INVISIBLE);
                    if (item.info.pic.isFinish) {
                        badgeView.setVisibility(View.VISIBLE);
                        return;
                    }

                    return;
                } catch (Throwable th) {
                    return;
                }
            }
            default: {
                View view = this.badgeView;
                this.item = item;
                try {
                    if (item != null) {
                        String[] parts = item.info.record.date.split("-");
                        titleView.setText(parts.length > 2 ? parts[2] : "");
                    }
                    AppHelper.loadThumbnail(itemView.getContext(), imageView, item.info.pic.picKey, false, false);
                    view.setVisibility(View.INVISIBLE);
                    if (item.info.pic.isFinish) {
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (Throwable th2) {
                }
            }
        }
    }
}
