/*
 * Forwards each selected pager position to the bottom bar unchanged, so pages and bar items must
 * be in the same order; kind is only stored.
 */
package config;

import androidx.viewpager2.widget.ViewPager2;

import com.telsaren.color.joy.ui.widget.bottomnav.CBNavigationView;

/** Kind 1: the bottom bar follows the main pager's page. */
public final class NavPageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final CBNavigationView owner;
   public final int kind;

   public NavPageChangeCallback(CBNavigationView owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public final void onPageSelected(int position) {
      this.owner.selectItem(position);
   }
}
