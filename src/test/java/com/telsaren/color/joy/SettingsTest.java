/*
 * Drives the settings and scene screens opened from a main screen started with the catalogue. It
 * checks switches, cache clearing, highlight types, the catalogue version field, closing the scene
 * screen, copying a skin video and loading skins, against prefs, files and drawn views.
 * openSettings clicks the main screen's settings button and builds SettingActivity from the intent
 * that click started, keeping it for Screens.closeAll. noSkin runs after every test, so a skin
 * loaded by one test is reset before the next.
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
import android.os.Looper;
import android.view.View;

import com.telsaren.color.joy.dev.Screens;
import com.telsaren.color.joy.ui.activity.SceneActivity;
import com.telsaren.color.joy.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppUtils;

/** The settings and scene screens, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends FreshScreens {
   static SettingActivity openSettings(MainActivity a) {
      a.findViewById(R.id.setting_button).performClick();
      // getNextStartedActivity removes the oldest started intent from Robolectric's record. The
      // loop below discards intents with no component, such as implicit ones, until it reaches one
      // that names a class.
      Intent intent = shadowOf(a).getNextStartedActivity();
      while (intent.getComponent() == null) intent = shadowOf(a).getNextStartedActivity();
      // setup() runs create, start, postCreate, resume and visible, so the returned screen is
      // resumed and laid out.
      return Screens.keep(Robolectric.buildActivity(SettingActivity.class, intent).setup()).get();
   }

   @Test public void theSwitchesShowAndStoreTheirPrefsAndColouredPicturesLeaveTheLists() throws Exception {
      // This is stored before the main screen starts. sound_enabled stays unset, so it reads as
      // its default true, while vibration reads as off.
      AppUtils.prefs.edit().putBoolean("vibrate_enabled", false).apply();
      MainActivity a = startWithCatalogue();
      // The repository's target is cast to Room's database, and animals_cat is marked finished
      // with raw SQL inside a transaction.
      androidx.room.RoomDatabase room = (androidx.room.RoomDatabase) CBApp.instance.getPictureRepository().target;
      room.runInTransaction(() -> room.getOpenHelper().getWritableDatabase().execSQL("update CBPicture set isFinish = 1 where picKey = ?", new Object[]{"animals_cat"}));
      showTab(a, 1, 4);
      SettingActivity s = openSettings(a);
      assertTrue(s.soundSwitch.isChecked());
      assertFalse(s.vibrateSwitch.isChecked());
      // Clicking the row, not the switch itself, must flip sound off and store false.
      s.soundRow.performClick();
      assertFalse(AppUtils.prefs.getBoolean("sound_enabled", true));
      // CompoundButton fires its change listener only when the state changes, so this call sets
      // shouldTrack only if the switch was off.
      s.autoSwitch.setChecked(true);
      assertTrue(app.util2.AppHelper.shouldTrack);
      s.coloredPicSwitch.setChecked(false);
      assertFalse(AppUtils.prefs.getBoolean("show_colored_pic_sw", true));
      // With finished pictures hidden, some list of type 15 must shrink to 3 items; the wait gives
      // the lists time to reload after the pref change.
      Screens.idleUntil(() -> lists(a).stream().anyMatch(f -> f.type == 15 && f.adapter.getItemCount() == 3), 10000);
   }

   @Test public void clearCacheShowsTheProgressUntilGlidesCachesAreEmpty() throws Exception {
      com.bumptech.glide.Glide.tearDown(); // Glide is made once a process, on an earlier test's application
      SettingActivity s = openSettings(startWithCatalogue());
      // A marker file is placed in Glide's photo cache folder and must be gone once clearing ends.
      java.io.File disk = com.bumptech.glide.Glide.getPhotoCacheDir(s);
      new java.io.File(disk, "cached").createNewFile();
      s.clearCacheRow.performClick();
      // The progress view must show at once on click and must later turn INVISIBLE, not GONE.
      assertEquals(View.VISIBLE, s.progressView.getVisibility());
      Screens.idleUntil(() -> s.progressView.getVisibility() == View.INVISIBLE, 10000);
      // File.list() returns null when the folder no longer exists, which counts as no marker left.
      assertEquals(0, disk.list() == null ? 0 : java.util.Arrays.stream(disk.list()).filter(n -> n.equals("cached")).count());
   }

   @Test public void eachHighlightTypeIsStoredAndShown() throws Exception {
      SettingActivity s = openSettings(startWithCatalogue());
      android.widget.ImageView icon = s.findViewById(R.id.imageHighlightType);
      java.util.Set<Object> icons = new java.util.HashSet<>();
      int[] options = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
      // For each type, the loop opens the dialog from its row and idles so the fragment and its
      // view exist. It then picks option type-1 of the array, confirms, and idles for a second so
      // the choice is applied before it is read.
      for (int type = 1; type <= 4; type++) {
         s.findViewById(R.id.rlHighlightType).performClick();
         shadowOf(Looper.getMainLooper()).idle();
         app.dialog.HighlightDialog d = (app.dialog.HighlightDialog) s.getSupportFragmentManager().findFragmentByTag("highlight");
         d.getView().findViewById(options[type - 1]).performClick();
         d.getView().findViewById(R.id.positiveButton).performClick();
         shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
         assertEquals(type, AppUtils.getHighlightType());
         // getCreatedFromResId is the resource id Robolectric recorded for the drawable; four
         // different ids show that each type has its own icon.
         icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
      }
      assertEquals(4, icons.size());
   }

   @Test public void theVersionFieldRefreshesTheCatalogueFromThatVersion() throws Exception {
      MainActivity a = startWithCatalogue();
      SettingActivity s = openSettings(a);
      // An empty field must leave the version that the start-up fetch stored.
      s.versionInput.setText("");
      s.updateButton.performClick();
      assertEquals(3, AppUtils.prefs.getInt("curr_hot_pic_version", 0));
      s.versionInput.setText("1");
      // The click stores 1 synchronously, because the next assertion runs without any idling; the
      // fetch it starts then stores a newer version later.
      s.updateButton.performClick();
      assertEquals(1, AppUtils.prefs.getInt("curr_hot_pic_version", 0));
      // the stand-in answers pictures newer than 1 and its own version, 3, which is stored
      Screens.idleUntil(() -> AppUtils.prefs.getInt("curr_hot_pic_version", 0) == 3, 10000);
   }

   @Test public void theSceneScreenOpensAndItsButtonCloses() throws Exception {
      MainActivity a = startWithCatalogue();
      a.findViewById(R.id.scene_button).performClick();
      // The idle runs what the click posted before the started intents are read; as in
      // openSettings, intents without a component are skipped.
      shadowOf(Looper.getMainLooper()).idle();
      Intent intent = shadowOf(a).getNextStartedActivity();
      while (intent.getComponent() == null) intent = shadowOf(a).getNextStartedActivity();
      assertEquals(SceneActivity.class.getName(), intent.getComponent().getClassName());
      SceneActivity scene = Screens.keep(Robolectric.buildActivity(SceneActivity.class, intent).setup()).get();
      // The view is looked up by its raw id value; clicking it must call finish(), which makes
      // isFinishing() true.
      scene.findViewById(0x7f0a02a1).performClick();
      assertTrue(scene.isFinishing());
   }

   /**
    * JUnit runs this after every test in the class, whether the test passed or failed.
    */
   @org.junit.After public void noSkin() {
      com.telsaren.color.joy.no_proguard.skin.manager.SkinResource.setSkin(null, null, null);
   }

   @Test public void aSkinVideoWhoseCopyFailsLeavesNoFileBehind() throws Exception {
      // The target file is known before any copy, so the test can check it by path.
      java.io.File video = com.telsaren.color.joy.no_proguard.skin.SkinFileProvider.getSkinVideoFile("ocean");
      java.io.InputStream failing = new java.io.InputStream() {
         int read;
         // read counts calls: calls 0 to 4999 return 1 and the next one throws, so the copy fails
         // after 5000 bytes.
         @Override public int read() throws java.io.IOException {
            if (read++ >= 5000) throw new java.io.IOException("the package's stream broke");
            return 1;
         }
      };
      com.telsaren.color.joy.no_proguard.skin.SkinFileProvider.getSkinVideoUri("ocean", failing);
      // The failed copy must leave no partial file; the later copy of 6000 zero bytes must then
      // produce a file of exactly 6000 bytes.
      assertFalse(video.exists());
      com.telsaren.color.joy.no_proguard.skin.SkinFileProvider.getSkinVideoUri("ocean", new java.io.ByteArrayInputStream(new byte[6000]));
      assertEquals(6000, video.length());
      // The file is deleted so later runs start without it.
      video.delete();
   }

   @Test public void aLoadedSkinRecoloursTheGameScreensGradientAndAFailedLoadLeavesTheAppsColours() throws Exception {
      com.telsaren.color.joy.color.activity.GameActivity g = Screens.keep(Robolectric.buildActivity(
            com.telsaren.color.joy.color.activity.GameActivity.class, GameTest.tapPicture(startWithCatalogue(), "animals_cat")).setup()).get();
      shadowOf(Looper.getMainLooper()).idle();
      View progress = g.findViewById(R.id.loading_progress);
      // colorStart is a private field of the progress view's class, read by reflection; before any
      // skin is loaded it must equal gradient_start.
      java.lang.reflect.Field start = progress.getClass().getDeclaredField("colorStart");
      start.setAccessible(true);
      assertEquals(g.getColor(R.color.gradient_start), start.getInt(progress));
      // missing is loaded first, so the failed load is checked against the app's own colour before
      // ocean changes it.
      for (String skin : new String[]{"missing", "ocean"}) {
         java.util.List<String> told = new java.util.ArrayList<>();
         com.telsaren.color.joy.no_proguard.skin.manager.SkinManager.getInstance().load(skin + ".skin",
               new com.telsaren.color.joy.no_proguard.skin.manager.SkinLoaderListener() {
                  public void onStart() { told.add("start"); }
                  public void onSuccess() { told.add("success"); }
                  public void onFailed(String reason) { told.add("failed"); }
               }, skin, null);
         // The listener is told onStart and then one result, so the second recorded call is the
         // outcome.
         Screens.idleUntil(() -> told.size() == 2, 10000);
         assertEquals(skin.equals("ocean") ? "success" : "failed", told.get(1));
         assertEquals(skin.equals("ocean") ? 0xFF26C6DA : g.getColor(R.color.gradient_start), start.getInt(progress)); // src/main/skins/ocean
      }
   }
}
