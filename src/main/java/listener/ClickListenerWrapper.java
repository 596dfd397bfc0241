/*
 * One listener type shared by several screens. The constructor stores an untyped target and a
 * mode, and onClick casts the target to the type that mode expects. A mismatched pair therefore
 * fails with ClassCastException at tap time.
 */
package listener;

import android.app.Activity;
import android.view.View;

import app.gallery.ItemViewHolder;
import app.home.ActionRunnable;
import app.home.HomeFragment;
import app.task.LatchCountdown;
import app.event.HideButtonsTrigger;
import model.Category;
import state.AppState;
import ui.holder.BaseItemHolder;

/**
 * Shared click listener; the mode fixes the target's type: 0 finishes an Activity, 1 opens the
 * category of an ItemViewHolder, 2 toggles a section header, 3 and 4 open a daily picture, 5 hides
 * Home's start controls and 6 goes back to the Home page.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public ClickListenerWrapper(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            ((Activity)this.target).finish();
            return;
         case 1: {
            ItemViewHolder holder = (ItemViewHolder)this.target;
            // Publishes the chosen category through shared app state instead of opening anything
            // directly; observers of categorySelected act on it.
            AppState.categorySelected.setValue(new Category(holder.name, holder.itemId, holder.colorRes));
            return;
         }
         case 2: {
            BaseItemHolder holder = (BaseItemHolder)this.target;
            LatchCountdown listener = holder.listener;
            // A holder without a listener ignores the tap.
            if (listener != null) {
               listener.toggle(holder.key);
            }
            return;
         }
         case 3:
         case 4:
            ((BaseItemHolder)this.target).scheduleFetch();
            return;
         case 5:
            new ActionRunnable((HomeFragment)this.target, new HideButtonsTrigger()).run();
            return;
         default:
            // Mode 6 and any unknown mode land here and reset the tab to position 0.
            AppState.tabReset.setValue(0);
      }
   }
}
