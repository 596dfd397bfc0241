/*
 * A Runnable that acts on one tab and reads the tab's fields only when it runs, so dotView,
 * iconView and lottieView must be set by then.
 */
package navtab;

import android.view.View;

/** Kind 0 brings a selected tab's dot in; kind 1 puts a deselected tab back to its static icon. */
public final class TabItemAction implements Runnable {
   public final TabItem item;
   public final int kind;

   public TabItemAction(TabItem item, int kind) {
      this.item = item;
      this.kind = kind;
   }

   @Override
   public final void run() {
      if (this.kind == 0) {
         // Animates to full opacity, no offset and scale 1 over 170 ms, so the dot ends at its
         // laid-out size and place whatever it started from.
         this.item.dotView.animate().alpha(1.0F).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(170L).start();
      } else {
         // Every kind other than 0 takes this branch, not only 1.
         this.item.iconView.setVisibility(View.VISIBLE);
         this.item.lottieView.setVisibility(View.INVISIBLE);
         this.item.dotView.setVisibility(View.INVISIBLE);
      }
   }
}
