/*
 * An empty click handler: setting it makes a view clickable, and it swallows the tap whatever the
 * mode.
 */
package listener;

import android.view.View;

/** Mode 1: a month header of the daily page takes the tap so it does not reach the cells below. */
public final class ClickListener implements View.OnClickListener {
   public final int mode;

   public ClickListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
   }
}
