/*
 * Builds the main screen from its layout and wires up the pager, the bottom bar and the top
 * buttons, then observes shared AppState values to react to category selection, tab resets, the
 * hero and the end of the splash. A global layout listener feeds scheduleFirstAnimate, which plays
 * the intro at most once per fresh start. onResume shows any queued rating prompts, and back needs
 * two presses within two seconds to exit.
 */
package com.telsaren.color.joy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.telsaren.color.joy.ui.activity.SettingActivity;
import com.telsaren.color.joy.ui.widget.activity.PictureSourceActivity;
import com.telsaren.color.joy.ui.widget.bottomnav.CBNavigationView;

import java.util.LinkedList;

import app.dialog.ActionRunnable;
import app.home.ClickHandler;
import app.home.LayoutListener;
import app.util.AppUtils;
import state.AppState;
import task.TaskQueue;
import ui.CategoryPagerAdapter;
import ui.MainActivityObserver;
import ui.MainActivityRunnable;

/**
 * The launcher: four pages (Home, daily pictures, categories, my works) in a ViewPager2 under the
 * bottom bar of four animated tabs. On the first layout the bar slides in and Home plays its intro.
 */
public class MainActivity extends PictureSourceActivity {
   /** The Lottie asset folders of the tabs ("x" loads x/data.json). */
   static final String[] TAB_ANIMATIONS = {"tab_home", "tab_daily", "tab_category", "tab_works"};

   /** Back was pressed once; a second press within two seconds exits. */
   public static boolean exitPending;

   public ViewPager2 viewPager;
   public CBNavigationView bottomNav;
   public final Handler handler = new Handler(Looper.getMainLooper());
   /** The first layout pass has happened. */
   public boolean laidOut;
   /** The bottom bar has been moved out of sight for its slide-in. */
   public boolean navMovedDown;
   /** The intro (bar slide-in, Home's hero) is still to be played: a fresh start, not a restore. */
   public boolean firstAnimate;
   public boolean animating;
   public boolean forceRefresh;
   public boolean firstLaunch;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      // A restored activity has a saved state and skips the intro, so recreating the activity does
      // not replay it.
      this.firstAnimate = savedInstanceState == null;
      this.viewPager = this.findViewById(R.id.view_pager);
      String[] labels = new String[]{this.getString(R.string.tab_home), this.getString(R.string.tab_daily),
              this.getString(R.string.tab_category), this.getString(R.string.tab_works)};
      int[] icons = new int[]{R.drawable.ic_tab_home, R.drawable.ic_tab_daily, R.drawable.ic_tab_category, R.drawable.ic_tab_works};
      this.viewPager.setAdapter(new CategoryPagerAdapter(this, TAB_ANIMATIONS, labels, icons));
      // A limit of 3 on each side with four pages keeps every page alive, so switching tabs never
      // rebuilds a page.
      this.viewPager.setOffscreenPageLimit(3);
      this.bottomNav = this.findViewById(R.id.bottom_nav);
      this.bottomNav.setViewPager(this.viewPager);
      // Syncs the bar's selected tab with the pager's current page at start.
      this.bottomNav.selectItem(this.viewPager.getCurrentItem());
      this.findViewById(R.id.main_root).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 3));
      this.findViewById(R.id.scene_button).setOnClickListener(new ClickHandler(this, 3));
      this.findViewById(R.id.setting_button).setOnClickListener(v -> this.startActivity(new Intent(this, SettingActivity.class)));

      AppState.categorySelected.observe(this, new MainActivityObserver(this, 0));
      AppState.tabReset.observe(this, new MainActivityObserver(this, 1));
      AppState.heroShown.observe(this, new MainActivityObserver(this, 4));
      // once the intro ends, the catalogue and the daily list are fetched
      AppState.splashFinished.observe(this, new MainActivityObserver(this, 3));
   }

   /** Called on every layout pass; plays the intro once, after the first layout of a fresh start. */
   public final void scheduleFirstAnimate() {
      // All three guards are needed because layout passes repeat: firstAnimate prevents replays,
      // animating prevents a second start, and laidOut waits until sizes are known.
      if (!this.firstAnimate || this.animating || !this.laidOut) {
         return;
      }
      // Both flags change before the step is posted, so a layout pass that comes before the posted
      // step runs cannot start the intro again.
      this.firstAnimate = false;
      this.animating = true;
      AppState.introReady.setValue(Boolean.TRUE);
      // Posted rather than run inline, so the step runs after the current layout pass has
      // finished.
      this.handler.post(new MainActivityRunnable(this, 0));
   }

   /** Fetches the catalogue again; a pending forced refresh is served by it. */
   public final void refresh() {
      this.forceRefresh = false;
      AppUtils.startNetworkUpdates();
   }

   /** A notification opened the app: its payload is handled once. */
   public static void handleIntent(Intent intent) {
      // Removing the extra makes the payload one-shot: a later call with the same intent finds no
      // payload.
      if (intent != null && intent.hasExtra("noti_payload")) {
         intent.removeExtra("noti_payload");
      }
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // setIntent comes first, so getIntent returns the new intent, whose payload handleIntent
      // then removes.
      this.setIntent(intent);
      handleIntent(intent);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Prompts queued while another screen was in front (the rating prompt) show here.
      LinkedList tasks = TaskQueue.tasks;
      // Stops once the activity is finishing and leaves the remaining tasks queued for the next
      // resume. Every queued item must be a RatingTask, or the cast throws.
      while (!tasks.isEmpty() && !this.isFinishing()) {
         ((task.RatingTask) tasks.poll()).show(this);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      // The check avoids rewriting the flag on every pause; after the first pause, the stored
      // first_launch value stays false.
      if (AppUtils.prefs.getBoolean("first_launch", true)) {
         AppUtils.prefs.edit().putBoolean("first_launch", false).apply();
      }
   }

   @Override
   public void onBackPressed() {
      // exitPending is static, so it lives beyond this activity instance; it is cleared on exit so
      // that the next launch starts again at the first press.
      if (exitPending) {
         exitPending = false;
         this.finish();
         return;
      }
      exitPending = true;
      Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
      this.handler.postDelayed(new ActionRunnable(23), 2000L);
   }
}
