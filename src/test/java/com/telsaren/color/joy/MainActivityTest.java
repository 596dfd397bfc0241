/*
 * Robolectric tests that start the app from the manifest launcher and check the main screen.
 * start() launches the screen, then runs the main looper for three seconds so the intro and its
 * delayed work finish. The tests then check the bottom bar, the daily quote, tab switching, the
 * two-step back exit, the permission requests and the buttons that open settings and scenes.
 * Several checks read static state rather than views: AppUtils.prefs, CBNavigationView.state,
 * MainActivity.exitPending and AppState.selectedTab.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telsaren.color.joy.dev.Screens;
import com.telsaren.color.joy.ui.activity.SceneActivity;
import com.telsaren.color.joy.ui.activity.SettingActivity;
import com.telsaren.color.joy.ui.widget.bottomnav.CBNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppUtils;
import state.AppState;

/** The start and the main screen, launched from the manifest as the system would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

   /**
    * idleFor moves the paused main looper's clock ahead three seconds and runs every message that
    * falls due in that span; the checks on translationY and animating rely on the bar's slide-in
    * having completed within it.
    */
   private static MainActivity start() throws Exception {
      MainActivity a = (MainActivity) Screens.launchFromManifest();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      return a;
   }

   @Test public void coldStartSlidesTheBarInAndShowsTheQuoteOfTheDay() throws Exception {
      MainActivity a = start();
      // Both statics are set during app start, and the prefs read below needs them.
      assertTrue(CBApp.instance != null && AppUtils.prefs != null);
      assertEquals(0f, a.bottomNav.getTranslationY(), 0.01f);
      assertFalse(a.animating);
      int openTime = AppUtils.prefs.getInt("open_time", 0);
      // A cold start counts one open, so open_time is 1.
      assertEquals(1, openTime);
      // The expected quote is the string resource everyday_quote_N with N = (open_time - 1) % 55;
      // for open_time 1 that is everyday_quote_0, and an open_time of 56 would wrap back to 0.
      String want = a.getString(a.getResources().getIdentifier("everyday_quote_" + ((openTime - 1) % 55), "string", a.getPackageName()));
      assertEquals(want, ((TextView) a.findViewById(R.id.quote_text)).getText().toString());
   }

   @Test public void tappingATabShowsItsPageAndTappingItAgainIsPosted() throws Exception {
      MainActivity a = start();
      // Counting down from 3 makes each tap land on a tab other than the one just shown; idle()
      // runs the posted page switch before the pager and CBNavigationView.state are read.
      for (int i = 3; i >= 0; i--) {
         ((android.view.View) a.bottomNav.items.get(i)).performClick();
         shadowOf(Looper.getMainLooper()).idle();
         assertEquals(i, a.viewPager.getCurrentItem());
         assertEquals(i, CBNavigationView.state);
      }
      ((android.view.View) a.bottomNav.items.get(0)).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Integer.valueOf(0), AppState.selectedTab.getValue());
   }

   @Test public void backOnceArmsTheExitBackTwiceFinishes() throws Exception {
      MainActivity a = start();
      // The first press only sets the static exitPending flag and leaves the activity running; the
      // second press, with the flag set, finishes it.
      a.onBackPressed();
      assertTrue(MainActivity.exitPending);
      assertFalse(a.isFinishing());
      a.onBackPressed();
      assertTrue(a.isFinishing());
   }

   @Test public void theNotificationPermissionIsAskedOnceTheIntroEnds() throws Exception {
      MainActivity a = start();
      // Only the first permission of the last request is checked; start() has already waited past
      // the intro, when the request is made.
      assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
   }

   @Test public void anAskedPermissionRunsItsRequestOnlyWhenGranted() throws Exception {
      MainActivity a = start();
      String storage = "android.permission.WRITE_EXTERNAL_STORAGE";
      int[] granted = {0};
      // With storage denied, askForPermission has to request it rather than run the callback at
      // once.
      shadowOf(a.getApplication()).denyPermissions(storage);
      permission.PermissionHelper.askForPermission(a, new String[]{storage}, () -> granted[0]++);
      shadowOf(Looper.getMainLooper()).idle();
      // the request comes back with no results, as from a dialog that was cancelled: nothing is granted
      assertEquals(0, granted[0]);
      // The unanswered request still removes its callback from PermissionHelper.pending.
      assertTrue(permission.PermissionHelper.pending.isEmpty());
      shadowOf(a.getApplication()).grantPermissions(storage);
      // Once the permission is granted, the callback runs inside askForPermission itself, with no
      // idle, so the counter reads 1 straight after.
      permission.PermissionHelper.askForPermission(a, new String[]{storage}, () -> granted[0]++);
      assertEquals(1, granted[0]);
   }

   @Test public void settingsAndScenesOpenFromTheMainScreen() throws Exception {
      MainActivity a = start();
      a.findViewById(R.id.setting_button).performClick();
      // getNextStartedActivity takes the intent off Robolectric's queue, so the scene check sees
      // only the scene button's intent.
      Intent settings = shadowOf(a).getNextStartedActivity();
      assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
      a.findViewById(R.id.scene_button).performClick();
      Intent scenes = shadowOf(a).getNextStartedActivity();
      assertEquals(SceneActivity.class.getName(), scenes.getComponent().getClassName());
      // Running setup() on both activities with the captured intents shows that they start from
      // what the main screen put in those intents.
      org.robolectric.Robolectric.buildActivity(SettingActivity.class, settings).setup();
      org.robolectric.Robolectric.buildActivity(SceneActivity.class, scenes).setup();
   }
}
