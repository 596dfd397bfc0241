/*
 * Gives the bar a rounded-rectangle outline from sizes fixed at construction.
 */
package navtab;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The bottom bar's shadow outline: its size with rounded corners, radius a quarter of the height. */
public final class NavOutlineProvider extends ViewOutlineProvider {
   public final int height;
   public final int width;

   public NavOutlineProvider(int height, int width) {
      this.height = height;
      this.width = width;
   }

   @Override
   public void getOutline(View view, Outline outline) {
      // Uses the stored width and height, not the view's current size, so the outline does not
      // follow later resizes. For example, a height of 200 gives a corner radius of 50.
      outline.setRoundRect(0, 0, this.width, this.height, this.height / 4.0F);
   }
}
