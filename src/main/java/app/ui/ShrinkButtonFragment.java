/*
 * List variant that shows paint records instead of pictures: type 1 selects finished records and
 * any other type unfinished ones. It forces the grid layout and uses a fresh RecordListAdapter. It
 * replaces the base observers with its own two, so the picture, layout-toggle and refresh streams
 * are not watched. An empty view with a start button is shown when the list is empty.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.gallery.RecordListAdapter;

import clicks.ModeClickListener;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;

import state.AppState;

import androidx.paging.PagedListAdapter;

public class ShrinkButtonFragment extends PictureListFragment {

   public static final int sentinel = 0;

   public View emptyView;

   public TapShrinkBtn shrinkButton;

   @Override
   public final PagedListAdapter createAdapter() {
      // Not cached: each call makes a new adapter.
      return new RecordListAdapter(RecordListAdapter.DIFF_CALLBACK);
   }

   @Override
   public final int layoutResId() {
      return R.layout.fragment_shrink_button;
   }

   @Override
   public final void observeData() {
      AppState.selectedTab.observe(this.getViewLifecycleOwner(), new RecordObserver(this, 0));
      this.viewModel.records.observe(this.getViewLifecycleOwner(), new RecordObserver(this, 1));
   }

   @Override
   public final void setType(long type) {
      this.type = type;
      PictureListViewModel model = this.viewModel;
      // For example, type 1 gives true, and types 0 or 2 both give false.
      boolean finished = type == 1L;
      MutableLiveData finishedFilter = model.finishedFilter;
      finishedFilter.setValue(finished);
      // Built once: later values of the filter re-run the query through the same source, which
      // observeData watches.
      if(model.records == null) {
         model.records = Transformations.switchMap(finishedFilter, new PictureQueryFunction(model, 1));
      }
      PagedListAdapter current = this.adapter;
      if(current instanceof RecordListAdapter) {
         RecordListAdapter recordAdapter = (RecordListAdapter)current;
         // Keeps the adapter's finished flag in line with the filter.
         recordAdapter.finished = type == 1L;
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after the base onCreate has read the single_row preference, so this fragment lays out
      // as a grid.
      this.singleRow = false;
   }

   @Override
   public final void onViewCreated(View root, Bundle savedInstanceState) {
      super.onViewCreated(root, savedInstanceState);
      this.emptyView = root.findViewById(R.id.empty_view);
      TapShrinkBtn button = root.findViewById(R.id.btn_empty_start);
      this.shrinkButton = button;
      button.setTitle(28.0F, R.string.empty_start);
      this.shrinkButton.setBg(R.drawable.shape_shrink_btn);
      this.shrinkButton.setTextGradient(false);
      this.shrinkButton.setOnClickListener(new ModeClickListener(2));
   }
}
