/*
 * Lets shared tab code reach a screen's ViewPager2 and read or set its selected index.
 */
package pickers;

import androidx.viewpager2.widget.ViewPager2;

/** A screen whose tab strip drives a pager: the pager, and the selected index it keeps. */
public interface ItemPicker {
   ViewPager2 getSelector();

   int getSelectedIndex();

   void setSelectedIndex(int index);
}
