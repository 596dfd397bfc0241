/*
 * Shows a two-tab screen, color selector then image selector, with a horizontal strip over a
 * non-swipeable ViewPager2. It implements ItemPicker so that the strip's AppHelper listener can
 * read and change selectedItem and reach the pager. The selection is saved across recreation and
 * restored into the strip. The back icon uses ClickListenerWrapper mode 6, and
 * AppState.tabSelection feeds DataObserver mode 1 with the strip adapter.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkIconBtn;

import java.util.ArrayList;

import app.helpers.AppHelper;
import app.source.SourceSelector;
import listener.ClickListenerWrapper;
import pickers.ItemPicker;
import state.AppState;

public class TabsFragment extends Fragment implements ItemPicker {
   public RecyclerView recyclerView;
   public TapShrinkIconBtn iconButton;
   public ViewPager2 viewPager;
   /**
    * Index of the selected tab, 0 or 1, restored from saved state.
    */
   public int selectedItem = 0;

   /** The strip's selection (AppHelper kind 6) moves this pager and records the index. */
   @Override
   public final ViewPager2 getSelector() {
      return this.viewPager;
   }

   @Override
   public final int getSelectedIndex() {
      return this.selectedItem;
   }

   /**
    * Only records the index; it does not move the pager.
    */
   @Override
   public final void setSelectedIndex(int index) {
      this.selectedItem = index;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_tabs, container, false);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("selectedItem", this.selectedItem);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      if (savedInstanceState != null) {
         // Falls back to the first tab when the key is absent.
         this.selectedItem = savedInstanceState.getInt("selectedItem", 0);
      }

      this.recyclerView = view.findViewById(R.id.list);
      this.iconButton = view.findViewById(R.id.tab_back_icon);
      this.viewPager = view.findViewById(R.id.view_pager);
      ArrayList titles = new ArrayList();
      titles.add(this.getResources().getString(R.string.color_selector));
      titles.add(this.getResources().getString(R.string.image_selector));
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.recyclerView.setLayoutManager(layoutManager);
      // One type per title, both 0, so this list matches titles in length.
      ArrayList types = new ArrayList<>();
      types.add(0);
      types.add(0);
      SourceSelector adapter = new SourceSelector(1, titles, types, new AppHelper(this, titles));
      // Pages change only through the strip.
      this.viewPager.setUserInputEnabled(false);
      this.viewPager.setAdapter(new TwoPageAdapter(this.getChildFragmentManager(), this.getLifecycle()));
      adapter.select(this.selectedItem);
      this.recyclerView.setAdapter(adapter);
      this.iconButton.setIcon(R.drawable.ic_back);
      this.iconButton.setShouldShadow(false);
      this.iconButton.setOnClickListener(new ClickListenerWrapper(this, 6));
      AppState.tabSelection.observe(this.getViewLifecycleOwner(), new DataObserver(adapter, 1));
   }
}
