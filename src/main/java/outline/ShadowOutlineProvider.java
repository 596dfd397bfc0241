/*
 * Gives a view a pill-shaped outline whose corner radius is half its height, so a 48 px tall
 * button gets 24 px round ends. Width and height are read again on every call.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Kind 0: a rounded-rect outline (radius half the height) that casts the button's shadow. */
public final class ShadowOutlineProvider extends ViewOutlineProvider {
   public final int kind;

   public ShadowOutlineProvider(int kind) {
      this.kind = kind;
   }

   @Override
   public void getOutline(View view, Outline outline) {
      outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2.0F);
   }
}
