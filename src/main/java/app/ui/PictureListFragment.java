/*
 * Fragment that shows a paged list of pictures in a RecyclerView, either one picture per row or as
 * a grid. onCreate restores the type and reads the layout preference. onCreateView inflates the
 * view, makes the adapter and watches layout events. The first onResume after each onCreateView
 * sets the layout manager, adapter, view model, type filter and data observers, in that order. Two
 * static decorations are shared by all instances and write the measured cell sizes back into
 * static fields; subclasses override the hook methods to change layout, adapter, filter or
 * observers.
 */
package app.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageListAdapter;

import com.telsaren.color.joy.R;

import androidx.lifecycle.ViewModelProvider;
import app.util.AppUtils;

import display.DimenUtils;

import state.AppState;

import viewmodel.HomeViewModel;

import androidx.paging.PagedListAdapter;

public class PictureListFragment extends Fragment {

   public static int singleRowItemSize;

   public static int gridItemSize;

   public static final GridSpacingDecoration singleRowDecoration;

   public static final GridSpacingDecoration gridDecoration;

   public long type;

   public boolean singleRow = true;

   public ImageListAdapter singleRowAdapter;

   public ImageListAdapter gridAdapter;

   /**
    * The adapter currently attached; createAdapter fills it and the layout toggle replaces it.
    */
   public PagedListAdapter adapter;

   public boolean adapterReady = false;

   /**
    * Reset to true in each onCreateView, so the next onResume wires up the new view.
    */
   public boolean firstResume = true;

   public int lastWidth;

   public int lastHeight;

   /**
    * True between onResume and onPause; the screen-size handler redraws only while it holds.
    */
   public boolean resumed = false;

   public PictureListViewModel viewModel;

   public RecyclerView recyclerView;

   /**
    * Column count given to ImageListAdapter when it is created; 0 unless a subclass sets it in its
    * constructor.
    */
   public int spanCount;

   static {
      singleRowDecoration = new GridSpacingDecoration(0);
      gridDecoration = new GridSpacingDecoration(1);
   }

   public PictureListFragment() {
      this.lastWidth = DimenUtils.screenWidth;
      // Both start at the screen width; onCreateView overwrites them with the current width and
      // height before any comparison.
      this.lastHeight = this.lastWidth;
   }

   public static void applyTwoColumnSpacing(Rect rect, View view, RecyclerView parent) {
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
      // Two cells share the width less 24 dp of insets: with dp2px(24) at 72 px, a 1080-px list
      // gives round(1008 / 2.0) = 504-px squares.
      int size = (int)Math.round((parent.getWidth() - DimenUtils.dp2px(24)) / 2.0D);
      layoutParams.height = size;
      layoutParams.width = size;
      gridItemSize = size;
      view.setLayoutParams(layoutParams);
      int left = 8;
      rect.bottom = DimenUtils.dp2px(8);
      // The outer edges get 8 dp and the inner edges 4 dp, so each row's insets add up to the 24
      // dp subtracted above.
      int column = parent.getChildAdapterPosition(view) % 2;
      int right = 4;
      if(column != 0) {
         left = 4;
         right = 8;
      }

      rect.left = DimenUtils.dp2px(left);
      rect.right = DimenUtils.dp2px(right);
   }

   public PagedListAdapter createAdapter() {
      PagedListAdapter adapter;
      // One adapter is kept per layout and made lazily, so toggling back reuses the earlier one;
      // its type and span count are those current at creation.
      if(this.singleRow) {
         if(this.singleRowAdapter == null) {
            int spans = this.spanCount;
            long currentType = this.type;
            this.singleRowAdapter = new ImageListAdapter(currentType, spans, true);
         }

         adapter = this.singleRowAdapter;
      } else {
         if(this.gridAdapter == null) {
            int spans = this.spanCount;
            long currentType = this.type;
            this.gridAdapter = new ImageListAdapter(currentType, spans, false);
         }

         adapter = this.gridAdapter;
      }

      return adapter;
   }

   public int layoutResId() {
      return R.layout.fragment_picture_list;
   }

   /**
    * Adds a decoration without removing any, so a caller that switches layouts must remove the old
    * one first, as the layout toggle does.
    */
   public final void setupLayout() {
      if(this.singleRow) {
         if(DimenUtils.isTablet) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
         } else {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
         }

         this.recyclerView.addItemDecoration(singleRowDecoration);
         this.recyclerView.setPadding(0, DimenUtils.dp2px(20), 0, DimenUtils.dp2px(67));
         return;
      }

      if(DimenUtils.isTablet) {
         this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
      } else {
         this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
      }

      this.recyclerView.addItemDecoration(gridDecoration);
      this.recyclerView.setPadding(0, DimenUtils.dp2px(8), 0, DimenUtils.dp2px(67));
   }

   public void observeData() {
      // Needs viewModel.pictures to be set, which setType builds, so this must run after setType.
      this.viewModel.pictures.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 0));
      AppState.singleRowEdit.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 1));
      AppState.refreshPictures.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 2));
   }

   /**
    * Sets the type filter, which re-runs the picture query; the first call builds the pictures
    * source from the filter.
    */
   public void setType(long type) {
      this.type = type;
      PictureListViewModel model = this.viewModel;
      MutableLiveData liveData = model.typeFilter;
      liveData.setValue(type);
      // Built once: later values of the filter re-run the query through the same source, which
      // observeData watches.
      if(model.pictures == null) {
         model.pictures = Transformations.switchMap(liveData, new PictureQueryFunction(model, 0));
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      RecyclerView.Adapter current = this.adapter;
      if(current != null) {
         // Rebinds every item so cells are measured again for the new configuration.
         current.notifyDataSetChanged();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(savedInstanceState != null) {
         // A saved state without the key yields type 1; with no saved state the field keeps its
         // previous value.
         this.type = savedInstanceState.getLong("type", 1L);
      }

      this.singleRow = AppUtils.prefs.getBoolean("single_row", true);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(this.layoutResId(), container, false);
      // The adapter exists here, before the view model; layout and data attach on the first resume
      // of each view, since a view made again after the old one was destroyed has neither.
      this.adapter = this.createAdapter();
      RecyclerView list = root.findViewById(R.id.image_list);
      this.recyclerView = list;
      list.setNestedScrollingEnabled(true);
      this.lastWidth = DimenUtils.screenWidth;
      this.lastHeight = DimenUtils.screenHeight;
      this.firstResume = true;
      // The HomeViewModel comes from the activity, so its layout events are shared with other
      // fragments of that activity.
      new ViewModelProvider(this.getActivity()).get(HomeViewModel.class).layoutEvents.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 3));
      return root;
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.resumed = false;
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.resumed = true;
      if(this.firstResume) {
         this.firstResume = false;
         this.setupLayout();
         this.recyclerView.setAdapter(this.adapter);
         // Order matters: setType reads viewModel and builds the pictures source that observeData
         // then observes.
         this.viewModel = new ViewModelProvider(this).get(PictureListViewModel.class);
         this.setType(this.type);
         this.observeData();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      outState.putLong("type", this.type);
   }
}
