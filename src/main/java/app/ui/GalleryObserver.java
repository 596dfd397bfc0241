/*
 * Reacts to three shared LiveData streams for a PaintRecordFragment, with the mode picking which.
 * Mode 0 scrolls the list to the top when the selected tab value is 0, and mode 1 marks the
 * fragment's adapter ready on a true value. Mode 2, on the first true value, attaches a
 * ScrollForwarder built with a Glide RequestManager. Null values are ignored in every mode. Mode 2
 * shares the fragment's loading flag, so a fragment instance gets one scroll listener at most.
 */
package app.ui;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.library.ObjectDelegate;
import app.recycler.ScrollForwarder;
import app.util.AppUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import options.Options;

public final class GalleryObserver implements Observer {

   public final PaintRecordFragment owner;

   public final int mode;

   public GalleryObserver(PaintRecordFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object obj) {
      PaintRecordFragment self = this.owner;
      switch(this.mode) {
      case 0: {
         Integer position = (Integer)obj;
         if(position != null && position.intValue() == 0) {
            self.recyclerView.scrollToPosition(0);
         }

         return;
      }
      case 1: {
         Boolean ready = (Boolean)obj;
         if(ready != null && ready) {
            // This observer only sets the flag; a false value does not clear it.
            self.adapterReady = true;
         }

         return;
      }
      default: {
         Boolean enabled = (Boolean)obj;
         if(enabled != null && enabled && !self.loading) {
            // Attach the preloading scroll listener once, with a request manager bound to this fragment.
            self.loading = true;
            Options options = new Options(self, 10);
            ObjectDelegate delegate = new ObjectDelegate(self, 9);
            Context context = self.getContext();
            AppUtils.ensureNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManagerRetriever retriever = Glide.get(context).getRequestManagerRetriever();
            AppUtils.ensureNotNull(self.getContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
            RequestManager requestManager;
            // Off the main thread the manager is taken from the application context, so its
            // requests are not tied to this fragment's lifecycle.
            if(Looper.myLooper() != Looper.getMainLooper()) {
               requestManager = retriever.get(self.getContext().getApplicationContext());
            } else {
               // On the main thread the manager follows this fragment's lifecycle.
               requestManager = retriever.get(self);
            }
            ScrollForwarder scrollForwarder = new ScrollForwarder(requestManager, delegate, options);
            self.recyclerView.addOnScrollListener(scrollForwarder);
         }

         return;
      }
      }
   }
}
