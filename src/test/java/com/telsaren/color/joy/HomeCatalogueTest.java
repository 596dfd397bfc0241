/*
 * Shared helpers and tests for Home's picture lists on the sample catalogue. startWithCatalogue
 * starts the picture server, launches the app and polls count until the picture and daily tables
 * hold four rows each. showTab taps a category strip entry and uses lists, which walks the nested
 * fragment managers, to find the resumed list with the expected size. The database singleton is
 * reset before every test, and the catalogue fetch executor is drained where a test must not race
 * with fetches queued earlier. The last test points the app at an unreachable server and checks
 * that the existing rows are still shown.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import com.telsaren.color.joy.dev.PictureServer;
import com.telsaren.color.joy.dev.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.PictureListFragment;

/** Home and its picture lists on the sample catalogue of stubs/picture-server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCatalogueTest {
   /** The database is a process-wide singleton; Robolectric keeps statics from one test to the next. */
   @org.junit.Before public void freshDatabase() {
      // Clearing it keeps each test from holding the instance that a previous test left behind.
      com.telsaren.color.joy.data.db.CBDatabase.instance = null;
   }


   /**
    * count(*) always yields one row, so moveToFirst is not checked; try-with-resources closes the
    * cursor.
    */
   static int count(String sql) {
      try (Cursor c = ((RoomDatabase) CBApp.instance.getPictureRepository().target).query(sql, null)) {
         c.moveToFirst();
         return c.getInt(0);
      }
   }

   static List<PictureListFragment> lists(FragmentActivity a) {
      List<PictureListFragment> out = new ArrayList<>();
      collect(a.getSupportFragmentManager().getFragments(), out);
      return out;
   }

   /**
    * Depth-first: each fragment is listed before its children, and only added fragments are
    * searched further.
    */
   private static void collect(List<Fragment> fragments, List<PictureListFragment> out) {
      for (Fragment f : fragments) {
         if (f instanceof PictureListFragment) out.add((PictureListFragment) f);
         if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
      }
   }

   /** Launches the app with the server up and waits for the catalogue in the database. */
   static MainActivity startWithCatalogue() throws Exception {
      PictureServer.ensureRunning();
      MainActivity a = (MainActivity) Screens.launchFromManifest();
      // Four pictures and four daily rows mark a completed first fetch; up to 30 s are allowed.
      Screens.idleUntil(() -> count("select count(*) from CBPicture") == 4 && count("select count(*) from CBDaily") == 4, 30000);
      return a;
   }

   /** Taps entry i of Home's category strip and waits until that page lists n pictures. */
   static PictureListFragment showTab(MainActivity a, int i, int n) throws Exception {
      // Home is taken to be the activity's first top-level fragment.
      app.home.HomeFragment home = (app.home.HomeFragment) a.getSupportFragmentManager().getFragments().get(0);
      // Scrolling first gives entry i a view holder to click.
      home.recyclerView.scrollToPosition(i);
      Screens.idleUntil(() -> home.recyclerView.findViewHolderForAdapterPosition(i) != null, 5000);
      home.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
      // Several list pages may exist at once, so the wait is for any resumed one that has n items.
      Screens.idleUntil(() -> lists(a).stream().anyMatch(f -> f.isResumed() && f.adapter.getItemCount() == n), 10000);
      assertEquals(i, home.viewPager.getCurrentItem());
      // The first resumed list is returned, which the wait above expects to be the page for tab i.
      return lists(a).stream().filter(Fragment::isResumed).findFirst().get();
   }

   @Test public void firstStartFillsTheDatabaseAndHomeListsTheFirstCategory() throws Exception {
      MainActivity a = startWithCatalogue();
      assertEquals(3, app.util.AppUtils.prefs.getInt("curr_hot_pic_version", 0));
      PictureListFragment all = showTab(a, 1, 4);
      // 15 combines the bits 1, 2, 4 and 8; the animals tab uses 1 and Mandala uses 4.
      assertEquals(15L, all.type);
      Screens.idleUntil(() -> all.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
      ui.holder.HotPicHolder card = (ui.holder.HotPicHolder) all.recyclerView.findViewHolderForAdapterPosition(0);
      // newest version first: the special picture carries the SP badge; its thumbnail comes from the server
      assertEquals("mandala_SP_star", card.item.picKey);
      assertEquals(android.view.View.VISIBLE, card.spBadge.getVisibility());
      // The cover counts as loaded once the image view holds a drawable.
      Screens.idleUntil(() -> card.cover.getDrawable() != null, 10000);
   }

   @Test public void tabsSwitchTheTypeMaskAndTheToggleSwitchesTheLayout() throws Exception {
      MainActivity a = startWithCatalogue();
      PictureListFragment animals = showTab(a, 2, 1);
      assertEquals(1L, animals.type);
      // The starting layout is read rather than assumed, since a previous run's preference may
      // have flipped it.
      boolean single = animals.singleRow;
      a.findViewById(R.id.edit_btn).performClick();
      Screens.idleUntil(() -> animals.singleRow != single, 5000);
      // The toggle is also stored in the preferences.
      assertEquals(!single, app.util.AppUtils.prefs.getBoolean("single_row", single));
      PictureListFragment flowers = showTab(a, 3, 1);
      // A tab opened later takes the new layout.
      assertEquals(!single, flowers.singleRow);
   }

   /** Waits for the catalogue fetches queued so far (the executor is static: earlier tests may have queued some). */
   static void drainFetches() throws Exception {
      // Reads the private static field by name through reflection.
      java.lang.reflect.Field fetches = Class.forName("com.telsaren.color.joy.business.network.CatalogFetch").getDeclaredField("executor");
      fetches.setAccessible(true);
      ((java.util.concurrent.ExecutorService) fetches.get(null)).submit(() -> {}).get();
   }

   @Test public void withThePictureServerDownTheAppStartsAndShowsWhatTheDatabaseHolds() throws Exception {
      // Queued fetches are drained before the resources are swapped, so none of them runs against
      // the real server afterwards.
      drainFetches();
      CBApp cb = CBApp.instance;
      android.content.res.Resources real = cb.getResources();
      // Only server_base_url is replaced, by an unreachable local address; every other string
      // comes from the real resources.
      android.content.res.Resources down = new android.content.res.Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
         @Override public String getString(int id) {
            return id == R.string.server_base_url ? "http://127.0.0.1:1/" : real.getString(id);
         }
      };
      app.util.AppUtils.appContext = new android.content.ContextWrapper(cb) {
         @Override public android.content.res.Resources getResources() {
            return down;
         }
      };
      RoomDatabase room = (RoomDatabase) cb.getPictureRepository().target;
      // The row is inserted with positional values, and the first column is bound to "kept_pic".
      room.runInTransaction(() -> room.getOpenHelper().getWritableDatabase().execSQL(
              "insert into CBPicture values (?, 2, 4, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, '', 0)", new Object[]{"kept_pic"}));
      MainActivity a = (MainActivity) Screens.launchFromManifest();
      drainFetches();
      // The failed fetch leaves the one inserted row in place.
      assertEquals(1, count("select count(*) from CBPicture"));
      // The "All" tab shows that single row.
      showTab(a, 1, 1);
   }
}
