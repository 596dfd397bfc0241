/*
 * Supplies HomeFragment's category pages: each position becomes a PaintRecordFragment whose type
 * is looked up from the owner's title id at that position, with spanCount 0.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.color.CategoryNames;
import app.ui.PaintRecordFragment;
import app.ui.PictureListFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
   public final HomeFragment owner;
   public final ArrayList titles;

   public TabPagerAdapter(HomeFragment owner, FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList titles) {
      super(fragmentManager, lifecycle);
      this.owner = owner;
      this.titles = titles;
   }

   @Override
   public final Fragment createFragment(int position) {
      // Position 0 holds the my_record id. HomeFragment builds titles and tabTitleIds with equal
      // length, so this lookup stays in range.
      long type = CategoryNames.typeIdOf((Integer)this.owner.tabTitleIds.get(position));
      PictureListFragment fragment = new PaintRecordFragment();
      fragment.type = type;
      fragment.spanCount = 0;
      return fragment;
   }

   @Override
   public final int getItemCount() {
      // Counts the titles, so the strip and the pager always have the same number of entries.
      return this.titles.size();
   }
}
