/*
 * Serves several callers through one object whose target is cast differently in each method:
 * toggle treats it as a SectionAdapter, apply as a PictureRepository and onRefresh as a
 * PaintRecordFragment. No method branches on kind, so calling a method whose target has the wrong
 * type throws ClassCastException.
 */
package app.task;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.PictureRepository;
import app.gallery.SectionAdapter;
import app.pick.PickResult;
import app.ui.CacheClearTask;
import app.ui.PaintRecordFragment;
import entry.PicEntry;
import io.reactivex.functions.Function;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Multi-kind step: 3 toggles a month section of a SectionAdapter, 5 maps a picture key to the pick
 * of that picture (from a PictureRepository, off the main thread), 6 is the pull-to-refresh of a
 * PaintRecordFragment (clears the image disk cache, then stops the spinner).
 */
public final class LatchCountdown implements SwipeRefreshLayout.OnRefreshListener, Function {
   /**
    * One background thread is shared by every instance, so overlapping refreshes run one after
    * another.
    */
   public static final ExecutorService worker = Executors.newSingleThreadExecutor();
   public final Object target;
   public final int kind;

   public LatchCountdown(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   /** Kind 3: a header tap shows or hides the pictures of its month. */
   public final void toggle(String key) {
      SectionAdapter adapter = (SectionAdapter)this.target;
      // remove returns false when the key was absent, so this one call flips membership: an absent
      // key is added and a present key is removed.
      if (!adapter.selectedKeys.remove(key)) {
         adapter.selectedKeys.add(key);
      }

      adapter.refreshItems();
   }

   @Override
   public final Object apply(Object key) {
      PicEntry entry = ((PictureRepository)this.target).findByPicKey((String)key);
      // The pick carries no cover, mode 0 and listType 0.
      return new PickResult(entry.pic, entry.progress, null, 0, 0L);
   }

   @Override
   public final void onRefresh() {
      final PaintRecordFragment fragment = (PaintRecordFragment)this.target;
      worker.execute(new Runnable() {
         @Override
         public void run() {
            // The cache is cleared here on the worker thread; the second task is posted to the
            // refresh layout so that it runs on the UI thread after the clear has finished.
            new CacheClearTask(fragment, 0).run();
            fragment.refreshLayout.post(new CacheClearTask(fragment, 1));
         }
      });
   }
}
