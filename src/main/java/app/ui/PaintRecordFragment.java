/*
 * Picture list variant with its own layout. On top of the base observers it follows the selected
 * tab, list-ready and preload streams. It wraps the list in a swipe-refresh layout that starts
 * disabled. Its refreshLayout and loading fields are read and written by GalleryObserver and
 * CacheClearTask.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.LatchCountdown;

import com.telsaren.color.joy.R;

import state.AppState;

public class PaintRecordFragment extends PictureListFragment {

   public static final int sentinel = 0;

   public boolean loading = false;

   public SwipeRefreshLayout refreshLayout;

   @Override
   public final int layoutResId() {
      return R.layout.fragment_paint_record;
   }

   @Override
   public final void observeData() {
      super.observeData();
      AppState.selectedTab.observe(this.getViewLifecycleOwner(), new GalleryObserver(this, 0));
      AppState.listReady.observe(this.getViewLifecycleOwner(), new GalleryObserver(this, 1));
      AppState.preloadEnabled.observe(this.getViewLifecycleOwner(), new GalleryObserver(this, 2));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      SwipeRefreshLayout refresh = view.findViewById(R.id.refresh_layout);
      this.refreshLayout = refresh;
      // Disabled here, so a pull gesture starts no refresh until something enables it.
      refresh.setEnabled(false);
      this.refreshLayout.setOnRefreshListener(new LatchCountdown(this, 6));
   }
}
