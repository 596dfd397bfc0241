/*
 * Runnable with two jobs on a PaintRecordFragment, chosen by mode: mode 0 clears Glide's disk
 * cache, and any other mode stops the fragment's swipe-refresh spinner.
 */
package app.ui;

import android.os.Looper;

import com.bumptech.glide.Glide;

public final class CacheClearTask implements Runnable {

   public final PaintRecordFragment owner;

   public final int mode;

   public CacheClearTask(PaintRecordFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      PaintRecordFragment self = this.owner;
      switch(this.mode) {
      case 0: {
         // The disk cache may only be cleared off the main thread.
         Glide glide = Glide.get(self.getContext());
         boolean onMainThread;
         // A thread whose Looper is the main Looper counts as the main thread; then nothing is
         // cleared and the exception propagates to whatever ran the task.
         if(Looper.myLooper() == Looper.getMainLooper()) {
            onMainThread = true;
         } else {
            onMainThread = false;
         }

         if(onMainThread) {
            throw new IllegalArgumentException("You must call this method on a background thread");
         }

         glide.clearDiskCache();
         return;
      }
      default:
         self.refreshLayout.setRefreshing(false);
         return;
      }
   }
}
