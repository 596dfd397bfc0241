/*
 * Reacts to a tab selection by jumping Home's ViewPager to that page without animation and
 * recording the position on the fragment.
 */
package app.stats;

import java.util.ArrayList;

import app.home.HomeFragment;
import listeners.OnItemSelectedListener;

/** Home's category strip: a tapped entry shows its page. */
public final class CategoryTabListener implements OnItemSelectedListener {
   public final int kind;
   public final Object owner;
   public final ArrayList titles;

   public CategoryTabListener(int kind, Object owner, ArrayList titles) {
      this.kind = kind;
      this.owner = owner;
      this.titles = titles;
   }

   @Override
   public final void selectItem(int position, String title) {
      // owner must be a HomeFragment; kind, titles and the title argument are not used here.
      HomeFragment fragment = (HomeFragment)this.owner;
      fragment.viewPager.setCurrentItem(position, false);
      fragment.selectedItem = position;
   }
}
