/*
 * An Rx consumer that stores each emitted pick in the app-wide state holder.
 */
package app.config;

import app.pick.PickResult;
import io.reactivex.functions.Consumer;
import state.AppState;

/** Kind 6: on the main thread, opens the picture a daily cell was tapped for. */
public final class PickResultConsumer implements Consumer {
   public final int kind;

   public PickResultConsumer(int kind) {
      this.kind = kind;
   }

   @Override
   public final void accept(Object pick) {
      // The cast throws ClassCastException if anything other than a PickResult is emitted.
      AppState.instance.setValue((PickResult)pick);
   }
}
