/*
 * Tests Home's daily, categories and my-works pages on the sample catalogue. Data changes are made
 * by writing to the Room tables directly, then waiting for the observed lists to follow. page and
 * holder are shared helpers: page clicks a bottom-navigation item and returns that page's
 * fragment, and holder scrolls a list until a position has a view holder. works finds a my-works
 * list by type. The last two tests rebuild Home, once through a configuration change and once by
 * detaching and attaching it, and check the relayout and the lifecycle observers.
 */
package com.telsaren.color.joy;

import static com.telsaren.color.joy.HomeCatalogueTest.lists;
import static com.telsaren.color.joy.HomeCatalogueTest.showTab;
import static com.telsaren.color.joy.HomeCatalogueTest.startWithCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.dev.Screens;
import com.telsaren.color.joy.ui.activity.CategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.gallery.ListItem;
import app.home.ColorPaletteFragment;
import app.home.GalleryFragment;
import app.home.HomeFragment;
import app.ui.PictureListFragment;
import app.ui.ShrinkButtonFragment;

/** The daily, categories and my-works pages, card taps and configuration changes, on the sample catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePagesTest {
   /** The database is a process-wide singleton; Robolectric keeps statics from one test to the next. */
   @org.junit.Before public void freshDatabase() {
      // Clearing it keeps each test from holding the instance that a previous test left behind.
      com.telsaren.color.joy.data.db.CBDatabase.instance = null;
   }


   /**
    * Searches only the activity's top-level fragments and returns the first one of the class.
    * AssertionError means none was found.
    */
   static <T extends Fragment> T page(MainActivity a, int tab, Class<T> cls) throws Exception {
      ((View) a.bottomNav.items.get(tab)).performClick();
      Screens.idleUntil(() -> a.viewPager.getCurrentItem() == tab, 5000);
      for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
      throw new AssertionError("no " + cls.getSimpleName());
   }

   /**
    * Waits up to 5 s for the holder to be created after the scroll.
    */
   static RecyclerView.ViewHolder holder(RecyclerView list, int position) throws Exception {
      list.scrollToPosition(position);
      Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
      return list.findViewHolderForAdapterPosition(position);
   }

   @Test public void dailyPageShowsMonthsWithFinishedOverTotalAndHeadersCollapse() throws Exception {
      MainActivity a = startWithCatalogue();
      GalleryFragment daily = page(a, 1, GalleryFragment.class);
      // the newest daily picture stands alone, then May (1 picture) and April (2 pictures)
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 6, 10000);
      // Position 3 is the April header, which has viewType 0.
      ListItem april = (ListItem) daily.adapter.displayedItems.get(3);
      assertEquals(0, april.viewType);
      assertEquals("2024-04", april.text);
      ui.holder.TitleItemHolder header = (ui.holder.TitleItemHolder) holder(daily.recyclerView, 3);
      // The subtitle reads finished over total: 0 of April's 2 pictures.
      assertEquals("0/2", header.subtitleView.getText().toString());
      header.itemView.performClick();
      // Collapsing April hides its 2 pictures, leaving 4 items; the second click brings them back.
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 4, 5000);
      ((ui.holder.TitleItemHolder) holder(daily.recyclerView, 3)).itemView.performClick();
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 6, 5000);
   }

   @Test public void dailyPicturesWhoseDateHasNoDayStillGetTheirCellsBound() throws Exception {
      MainActivity a = startWithCatalogue();
      GalleryFragment daily = page(a, 1, GalleryFragment.class);
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 6, 10000);
      // Titles are the day of the date: "10" for the newest picture and "02" for May's picture at
      // position 2.
      assertEquals("10", ((ui.holder.GridItemHolder) holder(daily.recyclerView, 0)).titleView.getText().toString());
      assertEquals("02", ((ui.holder.GridItemHolder) holder(daily.recyclerView, 2)).titleView.getText().toString());
      androidx.room.RoomDatabase room = (androidx.room.RoomDatabase) CBApp.instance.getPictureRepository().target;
      room.runInTransaction(() -> {
         // Dropping the day leaves dates made only of year and month.
         room.getOpenHelper().getWritableDatabase().execSQL("update CBDaily set dailyDate = '2024-06' where dailyDate = '2024-05-10'");
         room.getOpenHelper().getWritableDatabase().execSQL("update CBDaily set dailyDate = '2024-05' where dailyDate = '2024-05-02'");
      });
      // The list has been rebuilt once its first key is the new date.
      Screens.idleUntil(() -> "2024-06".equals(((ListItem) daily.adapter.displayedItems.get(0)).key), 10000);
      // the newest picture's cell (mode 1) and a month's picture cell (mode 0) show no day and are bound all the same
      ui.holder.GridItemHolder newest = (ui.holder.GridItemHolder) holder(daily.recyclerView, 0), may = (ui.holder.GridItemHolder) holder(daily.recyclerView, 2);
      assertEquals("", newest.titleView.getText().toString());
      assertEquals(View.INVISIBLE, newest.badgeView.getVisibility()); // not finished
      assertEquals("", may.titleView.getText().toString());
      // For a columnWidth of 500 and dp(24) of 48, the expected width is (500 - 48) / 2 = 226.
      assertEquals((daily.adapter.columnWidth - display.DimenUtils.dp(24)) / 2, may.itemView.getLayoutParams().width);
      assertEquals(View.INVISIBLE, may.badgeView.getVisibility());
   }

   @Test public void aLaterRefreshBringsBackTheDailyListOnTheOpenPage() throws Exception {
      MainActivity a = startWithCatalogue();
      GalleryFragment daily = page(a, 1, GalleryFragment.class);
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 6, 10000);
      // let every fetch queued at the start (or by an earlier test: the executor is static) finish first
      java.lang.reflect.Field fetches = Class.forName("com.telsaren.color.joy.business.network.CatalogFetch").getDeclaredField("executor");
      fetches.setAccessible(true);
      ((java.util.concurrent.ExecutorService) fetches.get(null)).submit(() -> {}).get();
      androidx.room.RoomDatabase room = (androidx.room.RoomDatabase) CBApp.instance.getPictureRepository().target;
      // One of April's two pictures goes; its header stays, leaving 5 items.
      room.runInTransaction(() -> room.getOpenHelper().getWritableDatabase().execSQL("delete from CBDaily where dailyDate = '2024-04-12'"));
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 5, 10000);
      room.runInTransaction(() -> room.getOpenHelper().getWritableDatabase().execSQL("delete from CBDaily"));
      // With no rows left, no headers remain either.
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 0, 10000); // the last pictures go too
      // Restarting the network updates refetches the daily catalogue and restores all 6 items.
      app.util.AppUtils.startNetworkUpdates();
      Screens.idleUntil(() -> daily.adapter.getItemCount() == 6, 10000);
   }

   @Test public void categoriesOpenCategoryActivityWithTheirPicturesOnly() throws Exception {
      MainActivity a = startWithCatalogue();
      ColorPaletteFragment categories = page(a, 2, ColorPaletteFragment.class);
      // The extra item beyond the category names is counted in.
      assertEquals(app.color.CategoryNames.resIds.size() + 1, categories.adapter.getItemCount());
      holder(categories.recyclerView, 3).itemView.performClick(); // Mandala, mask 4
      shadowOf(android.os.Looper.getMainLooper()).idle();
      Intent intent = shadowOf(a).getNextStartedActivity();
      assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
      assertEquals(4L, intent.getLongExtra("mask", 0));
      // setup() is what creates CategoryActivity, since Robolectric only records the started
      // Intent.
      ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
      // made again (turned), the screen keeps one list, of the same category
      category.recreate();
      CategoryActivity c = category.get();
      // After recreate, a second list must not be added beside the restored one.
      assertEquals(1, c.getSupportFragmentManager().getFragments().size());
      PictureListFragment grid = (PictureListFragment) c.getSupportFragmentManager().getFragments().get(0);
      assertEquals(4L, grid.type);
      Screens.idleUntil(() -> grid.adapter.getItemCount() == 1, 10000);
      // its view made again (as coming back from a back stack does) shows the pictures again
      c.getSupportFragmentManager().beginTransaction().detach(grid).commitNow();
      c.getSupportFragmentManager().beginTransaction().attach(grid).commitNow();
      // The rebuilt RecyclerView must be bound to the same adapter again and show its one picture.
      Screens.idleUntil(() -> grid.recyclerView.getAdapter() == grid.adapter && grid.recyclerView.getChildCount() == 1, 10000);
      c.findViewById(R.id.btn_back).performClick();
      assertTrue(c.isFinishing());
   }

   @Test public void myWorksShowsTheEmptyStateThenItsRecords() throws Exception {
      MainActivity a = startWithCatalogue();
      page(a, 3, app.home.TabsFragment.class);
      // The my-works list of type 0 shows its empty state when there are no records.
      Screens.idleUntil(() -> works(a, 0) != null && works(a, 0).emptyView.getVisibility() == View.VISIBLE, 5000);
      works(a, 0).shrinkButton.performClick(); // the empty state's button leads to Home
      Screens.idleUntil(() -> a.viewPager.getCurrentItem() == 0, 5000);
      page(a, 3, app.home.TabsFragment.class);
      androidx.room.RoomDatabase room = (androidx.room.RoomDatabase) CBApp.instance.getPictureRepository().target;
      room.runInTransaction(() -> {
         androidx.sqlite.db.SupportSQLiteDatabase db = room.getOpenHelper().getWritableDatabase();
         // The two rows differ in their second column and are expected on different tabs, type 0
         // and type 1.
         db.execSQL("insert into CBPaintRecord values (?, 0, 1, 4, 1000, 0)", new Object[]{"animals_cat"});
         db.execSQL("insert into CBPaintRecord values (?, 1, 4, 4, 2000, 0)", new Object[]{"flowers_rose"});
      });
      // The type 0 list picks up its one record, and the empty state goes away.
      Screens.idleUntil(() -> works(a, 0).adapter.getItemCount() == 1 && works(a, 0).emptyView.getVisibility() != View.VISIBLE, 10000);
      app.home.TabsFragment tabs = page(a, 3, app.home.TabsFragment.class);
      // Switching without animation lets the type 1 list appear at once.
      tabs.viewPager.setCurrentItem(1, false);
      Screens.idleUntil(() -> works(a, 1) != null && works(a, 1).adapter.getItemCount() == 1, 10000);
   }

   /**
    * A list counts only once its viewModel is set; until then null is returned, so callers wait in
    * a loop.
    */
   static ShrinkButtonFragment works(MainActivity a, long type) {
      for (PictureListFragment f : lists(a)) if (f instanceof ShrinkButtonFragment && f.type == type && f.viewModel != null) return (ShrinkButtonFragment) f;
      return null;
   }

   @Test public void afterTheIntroTheTabStripIsOnScreenAndAConfigurationChangeRelaysOutHome() throws Exception {
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      MainActivity a = controller.get();
      // Advancing 5 s on the looper clock lets the intro finish before the strip is measured.
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
      HomeFragment home = (HomeFragment) a.getSupportFragmentManager().getFragments().get(0);
      View strip = home.recyclerView;
      assertEquals(0f, strip.getTranslationY(), 0.5f);
      // The strip's bottom edge lies inside the window.
      assertTrue(ScreenLayoutTest.onScreen(strip).bottom <= a.getWindow().getDecorView().getHeight());
      int appBar = home.appBar.getLayoutParams().height;
      // New qualifiers alone do not reach the activity; configurationChange passes the new
      // configuration to it.
      org.robolectric.RuntimeEnvironment.setQualifiers("w480dp-h800dp-xhdpi");
      controller.configurationChange(a.getResources().getConfiguration());
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
      // A different app bar height shows that Home was laid out again for the new size.
      assertFalse(appBar == home.appBar.getLayoutParams().height);
   }

   @Test public void homesViewMadeAgainLeavesNoPagerAdapterObservingTheScreen() throws Exception {
      MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
      HomeFragment home = (HomeFragment) a.getSupportFragmentManager().getFragments().get(0);
      // The count is taken after the intro, so only the detach and the attach can change it.
      int observers = ((androidx.lifecycle.LifecycleRegistry) a.getLifecycle()).getObserverCount();
      a.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
      a.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
      // Equal counts mean the rebuilt view left no extra observer on the activity's lifecycle.
      assertEquals(observers, ((androidx.lifecycle.LifecycleRegistry) a.getLifecycle()).getObserverCount());
   }
}
