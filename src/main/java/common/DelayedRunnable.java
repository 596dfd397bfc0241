/*
 * A single Runnable type whose action is chosen by mode when it runs. target is cast to the type
 * that mode needs, so a mismatched target throws ClassCastException.
 */
package common;

import androidx.fragment.app.DialogFragment;

import com.telsaren.color.joy.ui.activity.SettingActivity;

import state.AppState;

/**
 * Deferred step chosen by mode: 0 refreshes the settings icon after the highlight type changed,
 * 3 closes the count dialog, 4 tells the picture lists that a submitted list is in place. Other
 * modes do nothing.
 */
public final class DelayedRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final Object value;

   /**
    * The argument order differs from the three-argument form, and value is left null.
    */
   public DelayedRunnable(Object target, int mode) {
      this(mode, target, null);
   }

   public DelayedRunnable(int mode, Object target, Object value) {
      this.mode = mode;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            ((SettingActivity)this.target).refreshIcon();
            return;
         case 3:
            ((DialogFragment)this.target).dismissAllowingStateLoss();
            return;
         case 4:
            // Mode 4 ignores target and value and only sets the shared listReady flag.
            AppState.listReady.setValue(true);
            return;
         default:
      }
   }
}
