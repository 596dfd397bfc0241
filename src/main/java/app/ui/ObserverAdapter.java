/*
 * One Observer class whose mode picks the handler for a PictureListFragment. Mode 0 submits each
 * new picture PagedList to the adapter, 1 switches between single-row and grid layouts, 2
 * re-applies the type filter and announces a refresh, and 3 redraws after a screen-size change.
 * Modes 0 to 2 are registered in observeData and mode 3 in onCreateView. Each handler reads and
 * writes the fragment's fields directly, so it depends on the layout, adapter and view model being
 * set up first.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageListAdapter;
import app.util.AppUtils;

import common.DelayedRunnable;

import display.DimenUtils;

import state.AppState;

import androidx.paging.PagedList;

public final class ObserverAdapter implements Observer {

   public final PictureListFragment owner;

   public final int mode;

   public ObserverAdapter(PictureListFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object obj) {
      switch(this.mode) {
      case 0: {
         PagedList list = (PagedList)obj;
         PictureListFragment self = this.owner;
         self.adapter.submitList(list, new DelayedRunnable(4, self, list));
         return;
      }
      case 1: {
         // Switch between the single-row and grid layouts and persist the choice.
         Boolean singleRowValue = (Boolean)obj;
         PictureListFragment fragment = this.owner;
         if(singleRowValue != null) {
            boolean newValue = singleRowValue;
            boolean current = fragment.singleRow;
            if(newValue != current) {
               // Both branches drop decoration 0, the one setupLayout added, because setupLayout
               // below adds the decoration for the new layout without removing the old one.
               if(current) {
                  fragment.singleRow = false;
                  fragment.recyclerView.removeItemDecorationAt(0);
               } else {
                  fragment.singleRow = true;
                  fragment.recyclerView.removeItemDecorationAt(0);
               }

               boolean saved = fragment.singleRow;
               AppUtils.prefs.edit().putBoolean("single_row", saved).apply();
               fragment.setupLayout();
               // createAdapter hands back the cached adapter for the new layout when one exists,
               // so switching back reuses it.
               fragment.adapter = (ImageListAdapter)fragment.createAdapter();
               fragment.setType(fragment.type);
               fragment.recyclerView.setAdapter(fragment.adapter);
               fragment.recyclerView.invalidateItemDecorations();
            }
         }

         return;
      }
      case 2: {
         Boolean refresh = (Boolean)obj;
         PictureListFragment fragment = this.owner;
         // A null value is ignored, and that is what stops a loop: the postValue(null) below
         // reaches this same handler, since refreshPictures is observed with mode 2, and it
         // returns at once.
         if(refresh != null) {
            PictureListViewModel model = fragment.viewModel;
            long type = fragment.type;
            MutableLiveData typeFilter = model.typeFilter;
            typeFilter.setValue(type);
            // Built once: later values of the filter re-run the query through the same source, which
            // observeData watches.
            if(model.pictures == null) {
               model.pictures = Transformations.switchMap(typeFilter, new PictureQueryFunction(model, 0));
            }
            // posted, so that every list observing it takes the same refresh first
            AppState.refreshPictures.postValue(null);
         }

         return;
      }
      default: {
         // Redraw the items when the screen dimensions changed.
         PictureListFragment fragment = this.owner;
         if(fragment.lastHeight == DimenUtils.screenHeight && fragment.lastWidth == DimenUtils.screenWidth) {
            return;
         } else {
            fragment.lastWidth = DimenUtils.screenWidth;
            fragment.lastHeight = DimenUtils.screenHeight;
            RecyclerView.Adapter adapter = fragment.adapter;
            // The handler redraws only while the fragment is resumed; the new size is stored
            // either way, so the same size arriving again is skipped.
            if(adapter != null && fragment.resumed) {
               adapter.notifyDataSetChanged();
               fragment.recyclerView.invalidateItemDecorations();
            }

            return;
         }
      }
      }
   }
}
