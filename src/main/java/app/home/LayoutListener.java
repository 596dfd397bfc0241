/*
 * Runs global-layout callbacks for several targets, chosen by mode. Mode 0 either prepares
 * HomeFragment's intro on its first layout pass or, when the intro was skipped, sets up the
 * header. Modes 1 and 2 re-show or dismiss two kinds of popup, depending on whether the anchor
 * view is still shown. Any other mode handles MainActivity's layout passes.
 */
package app.home;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.D_2;
import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.view.menu.f_2;

import com.telsaren.color.joy.MainActivity;

import java.util.Iterator;

import display.DimenUtils;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final int mode;
   public final Object target;

   public LayoutListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onGlobalLayout() {
      switch (this.mode) {
         case 0:
            HomeFragment fragment = (HomeFragment)this.target;
            boolean firstAnimate = fragment.firstAnimate;
            // After the intro has played, only the skip path does anything.
            if (firstAnimate) {
               // Moves the content below the screen and enlarges the hero before the intro animation
               if (fragment.layoutPending && firstAnimate) {
                  // Cleared first so that later layout passes do not repeat the setup.
                  fragment.layoutPending = false;
                  // Keeps AppBarOffsetListener from overwriting these translations until a
                  // slide-in ends.
                  fragment.animating = true;
                  // Offset is screenHeight minus the bar's current Y plus 60 dp, so the bar starts
                  // 60 dp below the screen. For example, 2340 - 900 + 165 gives 1605 px at density
                  // 2.75.
                  float offset = (float)DimenUtils.screenHeight - fragment.bottomBar.getY() + (float)DimenUtils.dpToPx(60);
                  fragment.viewPager.setTranslationY(offset);
                  fragment.recyclerView.setTranslationY(offset);
                  fragment.bottomBar.setTranslationY(offset);
                  fragment.shrinkIconButton.setAlpha(0.0F);
                  fragment.secondOverlay.setAlpha(0.0F);
                  // The pivot sits at the top center, so the 1.43 scale grows down and out to both
                  // sides while the top edge stays put.
                  fragment.heroView.setPivotX((float)fragment.heroView.getWidth() / 2.0F);
                  fragment.heroView.setPivotY(0.0F);
                  fragment.heroView.setScaleX(1.43F);
                  fragment.heroView.setScaleY(1.43F);
                  fragment.quoteText.setAlpha(0.0F);
                  // The quote fades in after 400 ms, over 700 ms, while the content waits off
                  // screen.
                  fragment.quoteText.animate().alpha(1.0F).setStartDelay(400L).setDuration(700L).start();
                  return;
               }
            } else if (fragment.skipAnimation) {
               // initHeader's guard makes repeated layout passes harmless.
               fragment.initHeader();
               return;
            }
            break;
         case 1:
            f_2 popup = (f_2)this.target;
            // Requires the first two checks to pass and at least one entry in the list; with an
            // empty list nothing happens.
            if (popup.a() && popup.h.size() > 0 && !((e_2)popup.h.get(0)).a.x) {
               View anchor = popup.o;
               // A null or hidden anchor dismisses the popup; otherwise every entry is shown
               // again.
               if (anchor != null && anchor.isShown()) {
                  Iterator entries = popup.h.iterator();

                  while (entries.hasNext()) {
                     ((e_2)entries.next()).a.show();
                  }
               } else {
                  popup.dismiss();
               }
            }
            break;
         case 2:
            D_2 standardPopup = (D_2)this.target;
            // Follows the same rule as mode 1, for a single popup.
            if (standardPopup.a() && !standardPopup.h.x) {
               View anchor = standardPopup.m;
               if (anchor != null && anchor.isShown()) {
                  standardPopup.h.show();
                  return;
               } else {
                  standardPopup.dismiss();
                  return;
               }
            }
            break;
         default:
            MainActivity activity = (MainActivity)this.target;
            // laidOut is set on every pass. The navMovedDown guard moves the bottom nav down by its
            // own height only once.
            activity.laidOut = true;
            if (!activity.navMovedDown && activity.firstAnimate) {
               activity.navMovedDown = true;
               activity.bottomNav.setTranslationY((float)activity.bottomNav.getHeight());
            }

            // Called on every layout pass, not only the first.
            activity.scheduleFirstAnimate();
      }
   }
}
