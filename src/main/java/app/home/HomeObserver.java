/*
 * Reacts to LiveData changes for HomeFragment, with mode picking the source: 0 is splash finished,
 * 1 is the selected tab, 2 is intro ready, and other values are layout events. Mode 2 plays the
 * intro that undoes LayoutListener mode 0's off-screen setup. The other modes schedule the
 * start-control fade, expand the app bar or reapply the layout.
 */
package app.home;

import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.Observer;

import state.AppState;
import app.util.AppUtils;

public final class HomeObserver implements Observer {
   public final int mode;
   public final HomeFragment owner;

   public HomeObserver(HomeFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.mode) {
         case 0: {
            Boolean ready = (Boolean)value;
            HomeFragment fragment = this.owner;
            // first_launch counts as true when it was never stored.
            if (ready != null && ready && AppUtils.prefs.getBoolean("first_launch", true)) {
               // 1300 ms later, ActionRunnable mode 4 fades the quote out and the start controls
               // in.
               fragment.startButton.postDelayed(new ActionRunnable(fragment, 4), 1300L);
            }

            return;
         }
         case 1: {
            Integer tab = (Integer)value;
            HomeFragment fragment = this.owner;
            if (tab != null && tab == 0) {
               fragment.appBar.setExpanded(true, true);
            }

            return;
         }
         case 2: {
            Boolean ready = (Boolean)value;
            HomeFragment fragment = this.owner;
            if (ready != null && ready) {
               if (fragment.firstAnimate) {
                  // One absolute start time is used; each delay is recomputed against the clock,
                  // so all animations begin together even though these statements run at slightly
                  // different moments.
                  long startTime = System.currentTimeMillis() + 200L;
                  fragment.slideIn(fragment.viewPager, startTime - System.currentTimeMillis());
                  fragment.slideIn(fragment.recyclerView, startTime - System.currentTimeMillis());
                  fragment.slideIn(fragment.bottomBar, startTime - System.currentTimeMillis());
                  fragment.firstOverlay.animate().alpha(0.0F).setStartDelay(0L).setDuration(230L).start();
                  fragment.hiddenView.animate().alpha(0.0F).setStartDelay(0L).setDuration(230L).start();
                  fragment.shrinkIconButton.animate().setStartDelay(Math.max(0L, startTime - System.currentTimeMillis())).setDuration(500L).alpha(1.0F).start();
                  fragment.secondOverlay.animate().setStartDelay(Math.max(0L, startTime - System.currentTimeMillis())).setDuration(500L).alpha(1.0F).start();
                  // Scales the hero back from LayoutListener's 1.43 to 1 and lifts it by a quarter
                  // of its height; the end action runs initHeader and posts heroShown.
                  fragment.heroView.animate().scaleX(1.0F).scaleY(1.0F).translationY(-fragment.heroView.getHeight() / 4.0F).setInterpolator(new DecelerateInterpolator()).setStartDelay(200L).setDuration(1000L).withEndAction(new ActionRunnable(fragment, 1)).start();
                  // Set now so that offsets line up once animating is cleared.
                  fragment.collapseOffset = -fragment.heroView.getHeight() / 4.0F;
                  fragment.quoteText.animate().alpha(0.0F).setStartDelay(Math.max(0L, Math.max(0L, startTime - System.currentTimeMillis()))).setDuration(500L).start();
                  // Ensures the intro plays only once per saved fragment state.
                  fragment.firstAnimate = false;
               }

               // Posting null leaves introReady holding null, so an observer added later receives
               // null and does nothing.
               AppState.introReady.postValue(null);
            }

            return;
         }
         default: {
            Long event = (Long)value;
            // The event value itself is not used.
            this.owner.updateLayout();
         }
      }
   }
}
