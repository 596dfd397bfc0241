/*
 * Builds the home screen: a horizontal tab strip over a non-swipeable ViewPager2 of category
 * pages, a hero area with a daily quote, an edit toggle and a start button. onViewCreated binds
 * the views, sizes them through updateLayout and registers observers. On first show,
 * LayoutListener mode 0 pushes the content off screen and enlarges the hero. HomeObserver mode 2
 * then slides it back through slideIn, and the hero's end action calls initHeader, which attaches
 * AppBarOffsetListener. The public flags are the state these helper classes share, and
 * firstAnimate is saved so that a recreated view skips the intro.
 */
package app.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkIconBtn;
import com.telsaren.color.joy.ui.widget.type_tab.TypeTabSettleScrollLayoutManager;

import java.util.ArrayList;

import listener.ClickListenerWrapper;
import display.DimenUtils;
import androidx.lifecycle.ViewModelProvider;
import state.AppState;
import app.color.CategoryNames;
import app.source.SourceSelector;
import analytics.Analytics;
import app.stats.CategoryTabListener;
import app.util.AppUtils;
import viewmodel.HomeViewModel;

public class HomeFragment extends Fragment {
   public AppBarLayout appBar;
   public ViewPager2 viewPager;
   public RecyclerView recyclerView;
   public View bottomBar;
   public View hiddenView;
   public View firstOverlay;
   public View secondOverlay;
   public TextView quoteText;
   public TapShrinkIconBtn shrinkIconButton;
   public Toolbar toolbar;
   public View heroView;
   /**
    * Title string ids in page order: index 0 is my_record, followed by CategoryNames.labelResIds.
    * TabPagerAdapter maps positions through this list.
    */
   public ArrayList tabTitleIds;
   public TapShrinkBtn startButton;
   public View leftIcon;
   public View rightIcon;
   /**
    * True until the intro has run; saved in onSaveInstanceState.
    */
   public boolean firstAnimate = true;
   /**
    * Set when restoring with the intro already done, so LayoutListener calls initHeader instead of
    * animating.
    */
   public boolean skipAnimation = false;
   /**
    * Makes the off-screen setup in LayoutListener run only on the first layout pass.
    */
   public boolean layoutPending = true;
   /**
    * While true, AppBarOffsetListener ignores offsets; the end actions of slideIn and of the hero
    * animation clear it.
    */
   public boolean animating = false;
   public boolean initialized = false;
   /**
    * Extra hero translation that AppBarOffsetListener adds, a quarter of the hero's height upward.
    */
   public float collapseOffset = 0.0F;
   public int selectedItem = 0;
   /**
    * Values last applied by updateLayout; it skips its work while DimenUtils still matches them.
    */
   public int lastWidth = 0;
   public float lastDensity = 0;
   public boolean lastDarkMode = false;

   public final void slideIn(View target, long delay) {
      long d = delay;
      // Callers pass a target time minus now, which can be negative if they run late; such delays
      // start at once.
      if (delay < 0L) {
         d = 0L;
      }

      // Each end action clears animating, so whichever of these animations ends first drops the
      // flag.
      target.animate().setInterpolator(new DecelerateInterpolator()).setDuration(1000L).setStartDelay(d).withEndAction(new ActionRunnable(this, 2)).translationY(0.0F).start();
   }

   public final void initHeader() {
      // Guards against repeated calls, such as one per layout pass on the skip path, so only one
      // offset listener is attached.
      if (this.initialized) {
         return;
      }

      this.initialized = true;
      this.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
      this.quoteText.setVisibility(View.GONE);
      this.firstOverlay.setVisibility(View.GONE);
      this.hiddenView.setVisibility(View.GONE);
      // For a hero 800 px tall this is -200, the same position the intro animation ends at, so the
      // header does not jump.
      this.collapseOffset = -this.heroView.getHeight() / 4.0F;
      this.heroView.setTranslationY(-this.heroView.getHeight() / 4.0F);
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Posted rather than called, so the layout update runs after this callback returns.
      this.appBar.post(new ActionRunnable(this, 0));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_home, container, false);
   }

   @Override
   public final void onResume() {
      super.onResume();
      int count = AppUtils.prefs.getInt("open_time", 0);
      // Cycles through 55 quotes: count 1 gives 0, 55 gives 54 and 56 gives 0 again. A count of 0
      // gives -1, which is clamped to 0.
      int index = Math.max(0, (count - 1) % 55);
      int resId = this.getResources().getIdentifier("everyday_quote_" + index, "string", this.getActivity().getPackageName());
      // getIdentifier returns 0 when no such string exists, so the first quote is used instead.
      if (resId <= 0) {
         resId = R.string.everyday_quote_0;
      }

      this.quoteText.setText(resId);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Read back in onViewCreated to decide whether the intro plays again.
      outState.putBoolean("firstAnimate", this.firstAnimate);
      outState.putInt("selectedItem", this.selectedItem);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      if (savedInstanceState != null) {
         this.firstAnimate = savedInstanceState.getBoolean("firstAnimate", true);
         this.selectedItem = savedInstanceState.getInt("selectedItem", 0);
         // A restored fragment whose intro already ran goes straight to the header setup.
         if (!this.firstAnimate) {
            this.skipAnimation = true;
         }
      }

      this.recyclerView = view.findViewById(R.id.list);
      this.bottomBar = view.findViewById(R.id.bottom_bar);
      this.appBar = view.findViewById(R.id.appbar);
      this.heroView = view.findViewById(R.id.hero_container);
      this.toolbar = view.findViewById(R.id.toolbar);
      this.shrinkIconButton = view.findViewById(R.id.edit_btn);
      this.viewPager = view.findViewById(R.id.tab_content);
      this.firstOverlay = view.findViewById(R.id.fade_out_view);
      this.secondOverlay = view.findViewById(R.id.fade_in_view);
      this.hiddenView = view.findViewById(R.id.hidden_view);
      this.quoteText = view.findViewById(R.id.quote_text);
      this.startButton = view.findViewById(R.id.start_btn);
      this.leftIcon = view.findViewById(R.id.left_icon);
      this.rightIcon = view.findViewById(R.id.right_icon);
      this.shrinkIconButton.setShouldShadow(false);
      this.shrinkIconButton.setBg(R.drawable.shape_home_left_btn);
      // titles is filled in the same order as tabTitleIds, so strip index, page position and title
      // id line up.
      ArrayList titles = new ArrayList();
      this.tabTitleIds = new ArrayList();
      this.tabTitleIds = new ArrayList(CategoryNames.labelResIds);
      this.tabTitleIds.add(0, R.string.my_record);

      for (Object titleId : this.tabTitleIds) {
         titles.add(this.getResources().getString((Integer)titleId));
      }

      LinearLayoutManager layoutManager = new TypeTabSettleScrollLayoutManager();
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.recyclerView.setLayoutManager(layoutManager);
      ArrayList types = this.tabTitleIds;
      SourceSelector adapter = new SourceSelector(0, titles, types, new CategoryTabListener(6, this, titles));
      // Restores the strip selection saved in onSaveInstanceState.
      adapter.select(this.selectedItem);
      this.recyclerView.setAdapter(adapter);
      // Pages change only through the tab strip, not by swiping.
      this.viewPager.setUserInputEnabled(false);
      int limit;
      // When Analytics.level is at least 4, every page stays alive. Otherwise 3 pages are kept
      // on each side.
      if (Analytics.level >= 4) {
         limit = titles.size();
      } else {
         limit = 3;
      }

      this.viewPager.setOffscreenPageLimit(limit);
      this.viewPager
         .setAdapter(
            new TabPagerAdapter(
               this, this.getChildFragmentManager(), this.getViewLifecycleOwner().getLifecycle(), titles
            )
         );
      // Runs here so that sizes are set before the first layout pass that LayoutListener reacts
      // to.
      this.updateLayout();
      this.shrinkIconButton.setOnClickListener(new ClickHandler(this, 0));
      // Makes the same drawable choice for this state as ClickHandler mode 0.
      if ((Boolean)AppState.singleRowEdit.getValue()) {
         if (DimenUtils.isLightBg) {
            limit = R.drawable.shape_home_right_btn;
         } else {
            limit = R.drawable.shape_home_left_btn;
         }

         this.shrinkIconButton.setBg(limit);
      } else {
         if (DimenUtils.isLightBg) {
            limit = R.drawable.shape_home_left_btn;
         } else {
            limit = R.drawable.shape_home_left_btn_off;
         }

         this.shrinkIconButton.setBg(limit);
      }

      this.startButton.setShouldShadow(false);
      this.startButton.setTextGradient(true);
      this.startButton.setTitle(36.0F, R.string.start_painting);
      this.startButton.setBg(R.drawable.shape_btn_ripple);
      this.startButton.setOnClickListener(new ClickListenerWrapper(this, 5));
      // Observers use the view lifecycle, so they stop when the view is destroyed and are added
      // again with each new view.
      AppState.splashFinished.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 0));
      AppState.selectedTab.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 1));
      // Never removed, so it fires on every layout pass; layoutPending and initialized keep its
      // work to a single run.
      this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
      AppState.introReady.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 2));
      // The view model is scoped to the activity, so its layoutEvents are shared with anything
      // else using that activity's store.
      new ViewModelProvider(this.getActivity()).get(HomeViewModel.class).layoutEvents.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 3));
   }

   public final void updateLayout() {
      // The first call applies the sizes unless the DimenUtils values equal the initial 0, 0 and
      // false.
      if (this.lastWidth == DimenUtils.screenWidth
         && this.lastDensity == DimenUtils.density
         && DimenUtils.darkMode == this.lastDarkMode) {
         return;
      }

      this.lastDarkMode = DimenUtils.darkMode;
      this.lastDensity = DimenUtils.density;
      this.lastWidth = DimenUtils.screenWidth;
      CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)this.appBar.getLayoutParams();
      params.height = DimenUtils.appBarHeight;
      AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
      // NoDragCallback stops the user from dragging the app bar directly.
      behavior.setDragCallback(new NoDragCallback());
      params.setBehavior(behavior);
      this.appBar.setLayoutParams(params);
      ViewGroup.LayoutParams toolbarParams = this.toolbar.getLayoutParams();
      // The toolbar is what remains when the bar collapses by collapseRange: a 900 px bar with a
      // range of 300 gets a 600 px toolbar.
      toolbarParams.height = DimenUtils.appBarHeight - DimenUtils.collapseRange;
      this.toolbar.setLayoutParams(toolbarParams);
      ConstraintLayout.LayoutParams recyclerParams = (ConstraintLayout.LayoutParams)this.recyclerView.getLayoutParams();
      // Places the list so its bottom sits at the screen's bottom edge. For example, 850 dp at
      // density 2.75 is 2337.5 px; minus a 150 px list, that gives a 2187 px margin after
      // truncation.
      recyclerParams.topMargin = (int)(DimenUtils.screenHeightDp * DimenUtils.density - (float)recyclerParams.height);
      this.recyclerView.setLayoutParams(recyclerParams);
      ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams)this.bottomBar.getLayoutParams();
      bottomParams.height = DimenUtils.dpToPx(82);
      // Margins are in pixels, so the hero offset is converted from dp and the status bar offset
      // is added as is.
      bottomParams.topMargin = (int)(DimenUtils.heroOffsetDp * DimenUtils.density + DimenUtils.statusBarOffset);
      this.bottomBar.setLayoutParams(bottomParams);
      ConstraintLayout.LayoutParams editParams = (ConstraintLayout.LayoutParams)this.shrinkIconButton.getLayoutParams();
      editParams.topMargin = DimenUtils.darkMode ? 0 : DimenUtils.dpToPx(12);
   }
}
