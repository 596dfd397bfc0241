/*
 * Runnable that, when run, pushes the stored RolloutsState into the target RolloutsStateSaver
 * through updateRolloutsState.
 */
package app.tasks;

import app.rollout.RolloutsStateSaver;

import rollouts.RolloutsState;

public final class DispatchTask implements Runnable {

   public final RolloutsStateSaver target;

   public final RolloutsState payload;

   public final int mode;

   public DispatchTask(RolloutsStateSaver target, RolloutsState payload, int mode) {
      this.mode = mode;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Every mode value, 0 or otherwise, makes the same updateRolloutsState call with the same
      // payload.
      switch(this.mode) {
      case 0:
         this.target.updateRolloutsState(this.payload);
         return;
      default:
         this.target.updateRolloutsState(this.payload);
         return;
      }
   }
}
