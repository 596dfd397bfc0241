/*
 * Sizes and spaces the items of ColorPaletteFragment's list. Every item except position 0 gets a
 * width from the list's width: on a tablet (width minus 24dp) / 2, on a phone width minus 16dp.
 * Its height follows the 328:112 ratio. For example, a 1032-pixel width gives (int)(1032 / 328 *
 * 112) = 352. The left and right offsets add up to the width that was subtracted, 8 + 4 + 4 + 8 =
 * 24dp on a tablet and 8 + 8 = 16dp on a phone, so the items and their gaps fill the row.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ColorPaletteFragment fragment;

    public GridSpacingDecoration(ColorPaletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A view that is being removed has no adapter position, so it keeps whatever offsets it
        // already has.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // the first item spans the full width and gets no offsets
        if (position == 0) {
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        if (DimenUtils.isTablet) {
            layoutParams.width = (parent.getWidth() - DimenUtils.dp(24)) / 2;
        } else {
            layoutParams.width = parent.getWidth() - DimenUtils.dp(16);
        }

        // keep the 328:112 item ratio
        layoutParams.height = (int) (layoutParams.width * 1.0F / 328.0F * 112.0F);
        view.setLayoutParams(layoutParams);

        int spacingLeft;
        int spacingRight;

        if (DimenUtils.isTablet) {
            // After the full-width first item, odd positions fall in the left column, so the outer
            // edge gets 8dp and the middle gap gets 4dp from each side.
            if (parent.getChildAdapterPosition(view) % 2 == 1) {
                spacingLeft = 8;
                spacingRight = 4;
            } else {
                spacingLeft = 4;
                spacingRight = 8;
            }
        } else {
            spacingLeft = 8;
            spacingRight = 8;
        }

        outRect.left = DimenUtils.dp(spacingLeft);
        outRect.right = DimenUtils.dp(spacingRight);
        outRect.top = DimenUtils.dp(8);
    }
}
