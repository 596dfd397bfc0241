package clicks;

import android.view.View;

import state.AppState;

/** Mode 2: the empty My works page's button goes back to the Home page to pick a picture. */
public final class ModeClickListener implements View.OnClickListener {
   public final int mode;

   public ModeClickListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      AppState.tabReset.setValue(0);
   }
}
