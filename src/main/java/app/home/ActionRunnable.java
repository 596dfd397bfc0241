/*
 * Runs one of several HomeFragment UI steps, chosen by mode, so one class can serve as a posted
 * task or as an animation end action. Mode 0 reapplies the layout, 1 ends the hero intro and
 * builds the header, 2 only clears the animating flag, 3 hides the start controls and starts
 * network updates, and any other value fades the start controls in.
 */
package app.home;

import android.view.View;

import app.event.HideButtonsTrigger;
import state.AppState;
import app.util.AppUtils;

public final class ActionRunnable implements Runnable {
   /**
    * Values 0 to 3 have their own case; 4 and every other value run the fade-in.
    */
   public final int mode;
   public final HomeFragment owner;

   public ActionRunnable(HomeFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.owner.updateLayout();
            return;
         case 1:
            HomeFragment fragment = this.owner;
            fragment.animating = false;
            fragment.initHeader();
            // Posted only after initHeader has run.
            AppState.heroShown.postValue(true);
            return;
         case 2:
            this.owner.animating = false;
            return;
         case 3:
            fragment = this.owner;
            fragment.leftIcon.setVisibility(View.GONE);
            fragment.rightIcon.setVisibility(View.GONE);
            fragment.startButton.setVisibility(View.GONE);
            AppUtils.startNetworkUpdates();
            return;
         default:
            // Fades the quote out and the start controls in
            fragment = this.owner;
            fragment.leftIcon.setVisibility(View.VISIBLE);
            fragment.startButton.setVisibility(View.VISIBLE);
            fragment.rightIcon.setVisibility(View.VISIBLE);
            // Alpha is set to 0 before the 300 ms fades, so the controls never flash at full
            // opacity when they become visible.
            fragment.leftIcon.setAlpha(0.0F);
            fragment.startButton.setAlpha(0.0F);
            fragment.rightIcon.setAlpha(0.0F);
            fragment.quoteText.animate().alpha(0.0F).setStartDelay(0L).setDuration(300L).start();
            fragment.leftIcon.animate().alpha(1.0F).setStartDelay(300L).setDuration(300L).start();
            fragment.rightIcon.animate().alpha(1.0F).setStartDelay(300L).setDuration(300L).start();
            fragment.startButton.animate().alpha(1.0F).setStartDelay(300L).setDuration(300L).start();
      }
   }

   /**
    * The trigger argument is not read; this constructor always builds mode 3.
    */
   public ActionRunnable(HomeFragment owner, HideButtonsTrigger trigger) {
      this.mode = 3;
      this.owner = owner;
   }
}
