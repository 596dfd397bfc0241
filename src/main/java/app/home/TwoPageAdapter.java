/*
 * Creates the two pages of TabsFragment, each a two-column ShrinkButtonFragment with singleRow
 * turned off.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.PictureListFragment;
import app.ui.ShrinkButtonFragment;

public final class TwoPageAdapter extends FragmentStateAdapter {
   @Override
   public final Fragment createFragment(int position) {
      PictureListFragment fragment = new ShrinkButtonFragment();
      // The page index is the type, so page 0 pairs with color_selector and page 1 with
      // image_selector in TabsFragment's strip.
      fragment.type = position;
      fragment.spanCount = 2;
      fragment.singleRow = false;
      return fragment;
   }

   @Override
   public final int getItemCount() {
      return 2;
   }

   public TwoPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
      super(fragmentManager, lifecycle);
   }
}
