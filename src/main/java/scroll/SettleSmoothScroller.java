/*
 * A LinearSmoothScroller with two overrides: the target is always centred, whatever snapPreference
 * says, and scrolling takes 60 ms per inch at the device's density.
 */
package scroll;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Smooth scroll that settles the target entry in the centre of the list, a little slower than default. */
public final class SettleSmoothScroller extends LinearSmoothScroller {
   public SettleSmoothScroller(Context context) {
      super(context);
   }

   @Override
   public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // Returns the offset that moves the view's centre onto the box's centre. For example, box
      // 0–1000 and view 800–1000 give 500 − 900 = −400, a 400 px move toward the start.
      return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
   }

   @Override
   protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      return 60.0F / displayMetrics.densityDpi;
   }
}
