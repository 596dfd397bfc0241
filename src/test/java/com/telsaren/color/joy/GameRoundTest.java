/*
 * Plays the sample pictures end to end in a GameActivity opened from Home, using the GameTest and
 * HomePagesTest helpers to tap palette cells and regions and to advance the main looper. colourAll
 * paints every region colour by colour, and finish builds on it to complete a picture and leave
 * with Done. The tests check hints and video rewards, the completion replay and its saved record,
 * the rating prompt after a second finished picture, and the reminder alarm set when leaving
 * unfinished. DoodleAds.videoReady is static, so noVideo clears it after every test.
 */
package com.telsaren.color.joy;

import static com.telsaren.color.joy.GameTest.play;
import static com.telsaren.color.joy.GameTest.settle;
import static com.telsaren.color.joy.GameTest.tapPicture;
import static com.telsaren.color.joy.HomeCatalogueTest.startWithCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.doodlemobile.helper.DoodleAds;
import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.dev.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppUtils;
import board.BoardState;

/** Hints, finishing a picture, the replay and the rating prompt, on the sample pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRoundTest extends FreshScreens {
   @org.junit.After public void noVideo() {
      DoodleAds.videoReady = false;
   }

   @Test public void aHintShowsARegionOfTheChosenColourAndWithoutHintsAskForAVideo() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      // The cat picture starts with 5 hints. Picking palette cell 1 and pressing start uses one,
      // so both the label and the stored count become 4.
      assertEquals("5", g.countText.getText().toString());
      HomePagesTest.holder(g.paletteList, 1).itemView.performClick();
      settle(300);
      g.startButton.performClick();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals("4", g.countText.getText().toString());
      assertEquals(4, AppUtils.getHintCount());
      // the board is zoomed onto a region of colour 2 (regions 1 and 2), at the view's centre
      BoardState b = GameCore.instance.viewport;
      assertTrue(b.scale > 2);
      float[] centre = GameTest.at(g, 1), other = GameTest.at(g, 2);
      assertTrue(Math.hypot(centre[0] - b.viewWidth / 2f, centre[1] - b.viewHeight / 2f) < 5
            || Math.hypot(other[0] - b.viewWidth / 2f, other[1] - b.viewHeight / 2f) < 5);

      // With hint_count forced to 0 and updateCounter called, the ad label shows. A tap then shows
      // the video button, which hides again within 3 s because no video is ready, and no hint is
      // added.
      AppUtils.prefs.edit().putInt("hint_count", 0).apply();
      g.updateCounter(false);
      assertEquals(View.VISIBLE, g.adText.getVisibility());
      g.startButton.performClick();
      assertEquals(View.VISIBLE, g.popVideoButton.getVisibility()); // no video to watch
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      assertTrue(g.popVideoButton.getVisibility() != View.VISIBLE);
      assertEquals(0, AppUtils.getHintCount());
   }

   @Test public void aWatchedVideoAddsItsHints() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      AppUtils.prefs.edit().putInt("hint_count", 0).apply();
      DoodleAds.videoReady = true; // the test's own call: the stand-in has a video to show
      // updateCounter reads videoReady to choose the video label. After finishVideo, 3 s of looper
      // time must credit one hint to both the preference and the label.
      g.updateCounter(false);
      assertEquals(View.VISIBLE, g.videoAdText.getVisibility());
      g.startButton.performClick();
      DoodleAds.finishVideo();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      assertEquals(1, AppUtils.getHintCount());
      assertEquals("1", g.countText.getText().toString());
   }

   /** Chooses each colour in the palette and taps its regions, in region order within a colour. */
   static void colourAll(GameActivity g, String picKey) throws Exception {
      java.util.ArrayList<palette.ColorSwatch> regions = GameCore.instance.pixelData.regions;
      // Walks colour indices of pixelData.groups and clicks the palette cell whose item index
      // matches, since a cell's position need not equal its colour index.
      for (int colour = 0; colour < GameCore.instance.pixelData.groups.size(); colour++) {
         for (int p = 0; p < g.paletteAdapter.getItemCount(); p++) {
            app.palette.PaletteViewHolder h = (app.palette.PaletteViewHolder) HomePagesTest.holder(g.paletteList, p);
            if (h.item.index == colour) {
               shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // a moved cell takes no click for 1 s
               h.itemView.performClick();
               break;
            }
         }
         settle(300);
         for (int i = 0; i < regions.size(); i++) {
            // Regions of the chosen colour are touched in index order; the replay test below
            // depends on this order.
            if (regions.get(i).groupIndex == colour) GameTest.touch(g, i, 50);
         }
         settle(1000);
      }
   }

   @Test public void theLastRegionFinishesThePictureAndReplaysIt() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "places_house"));
      colourAll(g, "places_house");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      // Status 2 is expected 4 s after the last region. Screenshots are written before and after
      // the replay.
      assertEquals(2, g.status);
      Screens.writePng(Screens.draw(g), "game-finish.png");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
      settle(2000);
      assertEquals(View.VISIBLE, g.secondaryButton.getVisibility()); // Done, after the replay
      // the replay repaints in the order painted: colour by colour here, regions in index order
      java.util.ArrayList<palette.ColorSwatch> regions = GameCore.instance.pixelData.regions, painted = new java.util.ArrayList<>();
      for (int colour = 0; colour < 2; colour++)
         for (palette.ColorSwatch r : regions) if (r.groupIndex == colour) painted.add(r);
      assertEquals(painted, GameCore.instance.pixelData.fillOrder);
      Screens.writePng(Screens.draw(g), "game-done.png");
      g.secondaryButton.performClick();
      settle(1000);
      assertTrue(g.isFinishing());
      // Done must close the game, save one finished record for places_house and raise
      // fin_pic_count to 1; the finished page of My works must then list one picture.
      assertEquals(1, HomeCatalogueTest.count("select count(*) from CBPaintRecord where picKey = 'places_house' and isFinish = 1"));
      assertEquals(1, AppUtils.prefs.getInt("fin_pic_count", 0));
      HomePagesTest.page(a, 3, app.home.TabsFragment.class).viewPager.setCurrentItem(1, false); // My works, finished
      Screens.idleUntil(() -> HomePagesTest.works(a, 1) != null && HomePagesTest.works(a, 1).adapter.getItemCount() == 1, 10000);
   }

   /** Opens picKey from Home, colours all of it and leaves with Done once the replay has run. */
   static void finish(MainActivity a, String picKey) throws Exception {
      GameActivity g = play(tapPicture(a, picKey));
      colourAll(g, picKey);
      // Ten seconds of looper time cover the finish and the replay before Done is pressed.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
      settle(2000);
      g.secondaryButton.performClick();
      settle(1000);
   }

   @Test public void theSecondFinishedPictureAsksForARating() throws Exception {
      MainActivity a = startWithCatalogue();
      finish(a, "places_house");
      finish(a, "flowers_rose");
      // After two finished pictures, pausing and resuming the main screen must show the rating
      // dialog.
      assertEquals(2, AppUtils.prefs.getInt("fin_pic_count", 0));
      android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
      in.callActivityOnPause(a);
      in.callActivityOnResume(a); // back on the main screen
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      app.dialog.RatingDialog rating = (app.dialog.RatingDialog) a.getSupportFragmentManager().findFragmentByTag("rating");
      assertTrue(rating != null && rating.getDialog().isShowing());
      // Empties the queue of started activities, so the later null check sees only what the
      // positive button starts.
      while (shadowOf(a).getNextStartedActivity() != null) { }
      rating.getView().findViewById(R.id.positiveButton).performClick(); // "maybe later"
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(a.getSupportFragmentManager().findFragmentByTag("rating") == null);
      assertTrue(shadowOf(a).getNextStartedActivity() == null);
      // RatingTask shows the dialog again directly. Its negative button must start an ACTION_VIEW
      // intent containing the app's id, recorded on the application's shadow.
      new task.RatingTask().show(a);
      shadowOf(Looper.getMainLooper()).idle();
      rating = (app.dialog.RatingDialog) a.getSupportFragmentManager().findFragmentByTag("rating");
      rating.getView().findViewById(R.id.negativeButton).performClick(); // "love app"
      android.content.Intent store = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
      assertTrue(store.getDataString(), store.getDataString().contains("id=com.telsaren.color.joy"));
   }

   @Test public void leavingAnUnfinishedPictureSetsItsReminder() throws Exception {
      GameTest.paintOneAndLeave(startWithCatalogue());
      // AppManager is made once a process (Robolectric keeps it, with the first test's application)
      android.app.AlarmManager alarms = manager.AppManager.instance.app.getSystemService(android.app.AlarmManager.class);
      boolean reminder = false;
      for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
         android.content.Intent i = shadowOf(alarm.operation).getSavedIntent();
         // An alarm counts only if its saved intent has noti_key paint_reminder and its trigger
         // time is still ahead.
         reminder |= "paint_reminder".equals(i.getStringExtra("noti_key")) && alarm.getTriggerAtMs() > System.currentTimeMillis();
      }
      assertTrue(reminder);
   }
}
