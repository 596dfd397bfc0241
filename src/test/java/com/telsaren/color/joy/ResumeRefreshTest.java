/*
 * Checks that resuming the main screen refreshes the picture catalogue only after a long
 * background pause, judged by the stored curr_hot_pic_version pref. The test waits for the first
 * fetch to store version 3 and then resets the pref to 0. A quick pause and resume must leave that
 * 0. A pause whose recorded start is moved a day back must bring 3 back.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsaren.color.joy.dev.PictureServer;
import com.telsaren.color.joy.dev.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.AppUtils;

/** LifecycleHandler mode 2 (CBApp): coming back after a long pause refreshes the catalogue from the picture server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResumeRefreshTest extends FreshScreens {

   @Test public void aLongPauseRefreshesTheCatalogueAShortOneDoesNot() throws Exception {
      PictureServer.ensureRunning();
      // Screens.keep records the controller so that Screens.closeAll can destroy this activity
      // later.
      ActivityController<MainActivity> c = Screens.keep(Robolectric.buildActivity(MainActivity.class).setup());
      Screens.idleUntil(() -> AppUtils.prefs.getInt("curr_hot_pic_version", 0) == 3, 30000);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // Home's intro ends with a fetch of its own
      settle();
      // a refresh asks for the pictures since the stored version and stores the newest again
      AppUtils.prefs.edit().putInt("curr_hot_pic_version", 0).apply();

      // This pause lasts only real milliseconds, so no refresh may run and the reset value must
      // survive.
      c.pause().resume();
      settle();
      assertEquals(0, AppUtils.prefs.getInt("curr_hot_pic_version", 0));

      c.pause();
      // The shift comes after pause() and before resume(), so resume() sees a gap of at least a
      // day without the test waiting one.
      CBApp.instance.lastPauseMillis -= 24L * 3600 * 1000; // a day in the background
      c.resume();
      Screens.idleUntil(() -> AppUtils.prefs.getInt("curr_hot_pic_version", 0) == 3, 10000);
   }

   /** Lets the catalogue fetches already queued end. */
   private static void settle() throws InterruptedException {
      // This is a wall-clock wait: idleUntil keeps running the main looper for 1.5 s of real time,
      // so work posted back by fetch threads gets handled, with 1.5 s of slack before the 3 s
      // limit.
      long end = System.currentTimeMillis() + 1500;
      Screens.idleUntil(() -> System.currentTimeMillis() > end, 3000);
   }
}
