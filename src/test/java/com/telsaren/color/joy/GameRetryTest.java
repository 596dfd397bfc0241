package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.dev.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import export.ImageExporter;

/** A picture that is not downloaded yet, opened while the picture server does not answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRetryTest {
   @org.junit.Before public void freshDatabase() {
      com.telsaren.color.joy.data.db.CBDatabase.instance = null;
      Screens.closeAll(); // a main screen left by an earlier test would take the pick
      paint2.AdManager.getInstance().select(-1, false, false, null);
   }

   @org.junit.After public void closeScreens() {
      Screens.closeAll();
   }

   @Test public void aFailedDownloadShowsRetryAndRetryLoadsThePicture() throws Exception {
      MainActivity a = HomeCatalogueTest.startWithCatalogue();
      String server = ImageExporter.baseUrl;
      ImageExporter.baseUrl = "http://127.0.0.1:1/data/"; // nothing listens there: the server is down
      Intent intent = GameTest.tapPicture(a, "animals_cat");
      GameActivity g = Screens.keep(Robolectric.buildActivity(GameActivity.class, intent).setup()).get();
      Screens.idleUntil(() -> g.getSupportFragmentManager().findFragmentByTag("retry") != null, 20000);
      assertNull(g.paletteAdapter);
      // the server answers again; the dialog's positive button downloads and opens the picture
      ImageExporter.baseUrl = server;
      Fragment retry = g.getSupportFragmentManager().findFragmentByTag("retry");
      retry.requireView().findViewById(R.id.positiveButton).performClick();
      for (long end = System.currentTimeMillis() + 20000; g.paletteAdapter == null && System.currentTimeMillis() < end; Thread.sleep(10))
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the intro zoom
      assertTrue(GameCore.instance.ready && GameCore.instance.drawView == g.drawView);
      assertEquals(3, g.paletteAdapter.getItemCount());
   }
}
