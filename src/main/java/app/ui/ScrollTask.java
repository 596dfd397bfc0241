/*
 * Two-step scroll to the top: mode 0 posts a mode-1 task on the RecyclerView with a 200 ms delay,
 * and mode 1 performs scrollToPosition(0).
 */
package app.ui;

public final class ScrollTask implements Runnable {

   public final ShrinkButtonFragment owner;

   public final int mode;

   public ScrollTask(ShrinkButtonFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         ShrinkButtonFragment fragment = this.owner;
         fragment.recyclerView.postDelayed(new ScrollTask(fragment, 1), 200L);
         return;
      }
      default:
         this.owner.recyclerView.scrollToPosition(0);
         return;
      }
   }
}
