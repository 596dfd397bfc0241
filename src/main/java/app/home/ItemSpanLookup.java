/*
 * Gives span sizes for GalleryFragment's grid from the view type its SectionAdapter reports: type
 * 0 (month header) and type 1 (first picture) fill both columns, and any other type fills one.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public ItemSpanLookup(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Read on every call, so the fragment's adapter must be set before the grid is laid out.
     */
    public final GalleryFragment fragment;

    @Override
    public final int getSpanSize(int position) {
        // view types 0 and 1 take both columns
        int spanSize = 2;

        if (this.fragment.adapter.getItemViewType(position) != 0 && this.fragment.adapter.getItemViewType(position) != 1) {
            spanSize = 1;
            this.fragment.adapter.getItemViewType(position);
        }

        return spanSize;
    }
}
