/*
 * Item decoration that sizes each picture cell as a square and sets its insets; mode 0 serves the
 * single-row layout and any other mode the grid. On tablets the two modes swap roles with the
 * shared two-column helper. Every pass also writes the computed cell size into
 * PictureListFragment's static fields.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

   public final int mode;

   public GridSpacingDecoration(int mode) {
      this.mode = mode;
   }

   @Override
   public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
      switch(this.mode) {
      case 0:
         if(DimenUtils.isTablet) {
            PictureListFragment.applyTwoColumnSpacing(rect, view, parent);
         } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
            // The square cell is 40 dp narrower than the list: if dp2px(40) is 120 px, a 1080-px
            // list gives 960-px cells, centered by the 20 dp side insets.
            int size = parent.getWidth() - DimenUtils.dp2px(40);
            layoutParams.height = size;
            layoutParams.width = size;
            PictureListFragment.singleRowItemSize = size;
            view.setLayoutParams(layoutParams);
            rect.left = DimenUtils.dp2px(20);
            rect.right = DimenUtils.dp2px(20);
            rect.bottom = DimenUtils.dp2px(20);
         }
         return;
      default:
         if(DimenUtils.isTablet) {
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams)view.getLayoutParams();
            // Three columns share the width less 48 dp; with dp2px(48) at 144 px, a 1080-px list
            // gives cells of round(936 / 3.0) = 312 px.
            int size = (int)Math.round((parent.getWidth() - DimenUtils.dp2px(48)) / 3.0);
            layoutParams2.height = size;
            layoutParams2.width = size;
            PictureListFragment.gridItemSize = size;
            view.setLayoutParams(layoutParams2);
            int right = 12;
            rect.bottom = DimenUtils.dp2px(12);
            // Column insets in dp: column 0 gets 11 left and 6 right, column 1 gets 6 and 6, and
            // column 2 gets 6 and 12.
            int column = parent.getChildAdapterPosition(view) % 3;
            int left = 6;
            if(column == 0) {
               right = 6;
               left = 11;
            } else if(parent.getChildAdapterPosition(view) % 3 == 1) {
               right = 6;
            }

            rect.left = DimenUtils.dp2px(left);
            rect.right = DimenUtils.dp2px(right);
         } else {
            PictureListFragment.applyTwoColumnSpacing(rect, view, parent);
         }
         return;
      }
   }
}
