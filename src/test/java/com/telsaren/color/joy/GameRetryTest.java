/*
 * Opens the cat picture from the catalogue while ImageExporter points at a failing address, waits
 * for the retry dialog, then restores the address and presses retry. While the download has failed
 * there must be no palette. After retry there must be a ready GameCore bound to this activity's
 * drawView, with three palette entries.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.dev.Screens;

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
public class GameRetryTest extends FreshScreens {
   @Test public void aFailedDownloadShowsRetryAndRetryLoadsThePicture() throws Exception {
      MainActivity a = HomeCatalogueTest.startWithCatalogue();
      // The real base URL is saved so it can be restored once the dialog shows.
      String server = ImageExporter.baseUrl;
      ImageExporter.baseUrl = "http://127.0.0.1:1/data/"; // nothing listens there: the server is down
      Intent intent = GameTest.tapPicture(a, "animals_cat");
      GameActivity g = Screens.keep(Robolectric.buildActivity(GameActivity.class, intent).setup()).get();
      // The dialog is found by its fragment tag; up to 20 s is allowed for the failed download to
      // bring it up.
      Screens.idleUntil(() -> g.getSupportFragmentManager().findFragmentByTag("retry") != null, 20000);
      // A null palette adapter shows the board was never built.
      assertNull(g.paletteAdapter);
      // the server answers again; the dialog's positive button downloads and opens the picture
      ImageExporter.baseUrl = server;
      Fragment retry = g.getSupportFragmentManager().findFragmentByTag("retry");
      retry.requireView().findViewById(R.id.positiveButton).performClick();
      GameTest.awaitBoard(g);
      // GameCore is a single shared instance; the check ties it to this activity's view.
      assertTrue(GameCore.instance.ready && GameCore.instance.drawView == g.drawView);
      assertEquals(3, g.paletteAdapter.getItemCount());
   }
}
