/*
 * Returning false from canDrag stops the user dragging the app bar itself;
 * HomeFragment.updateLayout installs this callback on the bar's behavior.
 */
package app.home;

import com.google.android.material.appbar.AppBarLayout;

public final class NoDragCallback extends AppBarLayout.Behavior.DragCallback {
   @Override
   public final boolean canDrag(AppBarLayout appBarLayout) {
      return false;
   }
}
