/*
 * Sets the swipe-transient bar behaviour on a window's WindowInsetsController (API 30 and later);
 * it hides no bars itself.
 */
package compat;

import android.view.WindowInsetsController;

/** Hidden system bars come back only for a moment, on a swipe from the edge. */
public final class ChangeInfo {
   private ChangeInfo() {}

   public static void configure(WindowInsetsController controller) {
      controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
   }
}
