/*
 * Observer for a ShrinkButtonFragment. Mode 0 scrolls to the top when the selected tab value is 3.
 * Any other mode shows the records list, toggles the empty view, and scrolls to the top after the
 * list is committed.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

public final class RecordObserver implements Observer {

   public final ShrinkButtonFragment owner;

   public final int mode;

   public RecordObserver(ShrinkButtonFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object obj) {
      ShrinkButtonFragment fragment = this.owner;
      switch(this.mode) {
      case 0: {
         Integer position = (Integer)obj;
         if(position != null && position.intValue() == 3) {
            fragment.recyclerView.scrollToPosition(0);
         }

         return;
      }
      default: {
         PagedList list = (PagedList)obj;
         if(list.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
         } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            fragment.emptyView.setVisibility(View.INVISIBLE);
         }

         fragment.adapter.submitList(list, new ScrollTask(fragment, 0));
         return;
      }
      }
   }
}
