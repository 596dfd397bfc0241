/*
 * Robolectric tests, with native graphics, for the dialog that opens when an already started
 * picture is tapped on the main screen. The dialog replays the saved progress, and its buttons
 * continue, delete, restart, save and share. Each test first paints with helpers from GameTest and
 * GameRoundTest. openDialog then waits until the picture's card is bound and the dialog's GameCore
 * is ready. confirm answers the confirm dialog that delete and restart open, and logged waits for
 * the matching finish_interaction event at BiServer, which the tests run under BiTestApp report
 * to.
 */
package com.telsaren.color.joy;

import static com.telsaren.color.joy.GameTest.play;
import static com.telsaren.color.joy.GameTest.settle;
import static com.telsaren.color.joy.GameTest.tapPicture;
import static com.telsaren.color.joy.HomeCatalogueTest.showTab;
import static com.telsaren.color.joy.HomeCatalogueTest.startWithCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.dev.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dialog.PicDialogFragment;
import app.ui.PictureListFragment;
import palette.ColorSwatch;

/** The picture dialog that a started picture opens, on the sample pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PicDialogTest extends FreshScreens {
   /** Taps the started picture's card again and returns the dialog it opens. */
   static PicDialogFragment openDialog(MainActivity a) throws Exception {
      // Uses animals_cat, the picture that paintOneAndLeave leaves started in these tests.
      return openDialog(a, "animals_cat");
   }

   static PicDialogFragment openDialog(MainActivity a, String picKey) throws Exception {
      // The list is polled over its first four adapter positions, for up to 10 s, until the
      // picture's holder is bound and has a tag; the tap below needs that card in place.
      PictureListFragment all = showTab(a, 1, 4);
      Screens.idleUntil(() -> {
         for (int i = 0; i < 4; i++) {
            ui.holder.HotPicHolder h = (ui.holder.HotPicHolder) all.recyclerView.findViewHolderForAdapterPosition(i);
            if (h != null && h.item.picKey.equals(picKey) && h.tag != null) return true;
         }
         return false;
      }, 10000);
      // tapPicture returns the intent of any screen it started, so null shows that the dialog
      // opened instead.
      assertTrue(tapPicture(a, picKey) == null); // no screen starts: the dialog opens
      // The dialog is looked up by the fragment tag "123" it is shown under.
      PicDialogFragment d = (PicDialogFragment) a.getSupportFragmentManager().findFragmentByTag("123");
      // The dialog's preview loads the picture into its own GameCore; the buttons and the percent
      // text are used only once it is ready, within 20 s.
      Screens.idleUntil(() -> d.gameCore != null && d.gameCore.ready, 20000);
      return d;
   }

   @Test public void aStartedPictureOpensItsDialogWhichReplaysItsProgress() throws Exception {
      MainActivity a = startWithCatalogue();
      GameTest.paintOneAndLeave(a);
      PicDialogFragment d = openDialog(a);
      // The percent text shows the progress saved by paintOneAndLeave.
      assertEquals("16%", ((TextView) d.rootView.findViewById(R.id.percent_text)).getText().toString());
      // 150 ms of looper time lets the replay start before it is checked.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
      assertTrue(GameCore.instance.animating); // the replay runs on the preview
      d.overlay.performClick(); // skips to the final image
      assertFalse(GameCore.instance.animating);
      // After the skip, the first region's colour must be what pixel 0 of the image shows; both
      // sides go through rgbOrBgr, so they are compared in the same form.
      ColorSwatch region = (ColorSwatch) GameCore.instance.pixelData.regions.get(0);
      assertEquals(GameTest.rgbOrBgr(region.color), GameTest.rgbOrBgr(GameTest.pixelOf(0)));
      android.view.View w = d.getDialog().getWindow().getDecorView();
      // The dialog window's decor view is drawn into a bitmap of its own size and written out as
      // pic-dialog.png.
      android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(w.getWidth(), w.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
      w.draw(new android.graphics.Canvas(bmp));
      Screens.writePng(bmp, "pic-dialog.png");
   }

   @Test public void continueOpensTheGameOnTheLoadedPicture() throws Exception {
      MainActivity a = startWithCatalogue();
      GameTest.paintOneAndLeave(a);
      PicDialogFragment d = openDialog(a);
      d.continueBtn.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Intent intent = shadowOf(a).getNextStartedActivity();
      // Both extras must be true; the game then opens with region 0 already completed and its
      // colour at pixel 0, while pixel 1 still reads -1, the value a fresh game shows for pixel 0
      // in the restart test.
      assertTrue(intent.getBooleanExtra("reuse_core", false) && intent.getBooleanExtra("skip_download", false));
      GameActivity g = play(intent);
      assertTrue(((ColorSwatch) GameCore.instance.pixelData.regions.get(0)).completed);
      assertEquals(GameTest.rgbOrBgr(((ColorSwatch) GameCore.instance.pixelData.regions.get(0)).color), GameTest.rgbOrBgr(GameTest.pixelOf(0)));
      assertEquals(-1, GameTest.pixelOf(1));
   }

   /** Answers the confirm dialog that a dialog button opened. */
   static void confirm(MainActivity a, boolean ok) throws Exception {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a person's reading time
      // The confirm dialog is found by the tag "confirm"; ok taps the positive button, otherwise
      // the negative one, and settle(1500) lets the chosen action finish.
      app.dialog.ConfirmDialog c = (app.dialog.ConfirmDialog) a.getSupportFragmentManager().findFragmentByTag("confirm");
      c.getView().findViewById(ok ? R.id.positiveButton : R.id.negativeButton).performClick();
      settle(1500);
   }

   @Test public void deleteAsksAndThenForgetsThePicturesProgress() throws Exception {
      MainActivity a = startWithCatalogue();
      GameTest.paintOneAndLeave(a);
      PicDialogFragment d = openDialog(a);
      d.deleteBtn.performClick();
      // Cancelling keeps the one CBPaintRecord row.
      confirm(a, false);
      assertEquals(1, HomeCatalogueTest.count("select count(*) from CBPaintRecord"));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the buttons take taps again
      d.deleteBtn.performClick();
      confirm(a, true);
      // Confirming removes the row and the picture's seq thumbnail file.
      assertEquals(0, HomeCatalogueTest.count("select count(*) from CBPaintRecord"));
      assertFalse(app.share.ShareManager.getThumbFile("animals_cat", "seq").exists());
      // The works list on page 3 must become empty before the test returns to home page 0 and taps
      // the picture again.
      HomePagesTest.page(a, 3, app.home.TabsFragment.class);
      Screens.idleUntil(() -> HomePagesTest.works(a, 0) != null && HomePagesTest.works(a, 0).adapter.getItemCount() == 0, 10000);
      HomePagesTest.page(a, 0, app.home.HomeFragment.class);
      play(tapPicture(a, "animals_cat")); // the game opens fresh
      assertFalse(((ColorSwatch) GameCore.instance.pixelData.regions.get(0)).completed);
   }

   @Test public void restartAsksAndThenOpensTheGameFresh() throws Exception {
      MainActivity a = startWithCatalogue();
      GameTest.paintOneAndLeave(a);
      PicDialogFragment d = openDialog(a);
      d.restartBtn.performClick();
      // Restart confirmed starts GameActivity directly. The game then shows region 0 not completed
      // and pixel 0 at -1.
      confirm(a, true);
      Intent intent = shadowOf(a).getNextStartedActivity();
      assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
      play(intent);
      assertFalse(((ColorSwatch) GameCore.instance.pixelData.regions.get(0)).completed);
      assertEquals(-1, GameTest.pixelOf(0));
   }

   /** Waits for a finish_interaction event with ui_name kind at the BI server stand-in. */
   static void logged(String kind) throws Exception {
      // The predicate sees each event body. The kind is matched with its quotes, so "delete"
      // matches only that exact value and not a longer name such as delete_confirm.
      BiServer.await("event", b -> BiServer.names(b).contains("finish_interaction") && b.toString().contains("\"" + kind + "\""));
   }

   @Test @Config(application = BiTestApp.class)
   public void aFinishedPictureIsSavedToTheGalleryAndShared() throws Exception {
      MainActivity a = startWithCatalogue();
      // Finishing places_house is what makes the save button visible in its dialog.
      GameRoundTest.finish(a, "places_house");
      PicDialogFragment d = openDialog(a, "places_house");
      assertEquals(android.view.View.VISIBLE, d.saveBtn.getVisibility());
      d.saveBtn.performClick();
      settle(500);
      // The first recorded insert must target MediaStore's external images URI as a JPEG under a
      // Pictures/ relative path.
      org.robolectric.shadows.ShadowContentResolver.InsertStatement insert = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
      assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
      assertEquals("image/jpeg", insert.getContentValues().getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE));
      assertTrue(insert.getContentValues().getAsString(android.provider.MediaStore.Images.ImageColumns.RELATIVE_PATH).startsWith("Pictures/"));
      // Success is reported by a MessageDialog tagged "success" carrying save_success.
      dialogs.MessageDialog done = (dialogs.MessageDialog) a.getSupportFragmentManager().findFragmentByTag("success");
      assertEquals(R.string.save_success, done.messageRes);
      logged("save_dialog");
      // Two seconds let the buttons take taps again, as in the delete test.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      d.shareBtn.performClick();
      Intent chooser = shadowOf(a).getNextStartedActivity();
      // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and its stream must come from
      // the app's fileprovider authority.
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      android.net.Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
      assertEquals("content://com.telsaren.color.joy.fileprovider", image.getScheme() + "://" + image.getAuthority());
      // the shared copy is the player's picture with the watermark in its corner
      android.graphics.Bitmap own = android.graphics.BitmapFactory.decodeFile(app.share.ShareManager.getThumbFile("places_house", "thumb").getPath());
      android.graphics.Bitmap shared;
      try (java.io.InputStream in = a.getContentResolver().openInputStream(image)) {
         shared = android.graphics.BitmapFactory.decodeStream(in);
      }
      assertEquals(own.getWidth(), shared.getWidth());
      // Equal widths tie the shared image to the saved thumbnail, yet the pixel 30 px in from the
      // right edge and 20 px up from the bottom must differ.
      assertFalse(own.getPixel(own.getWidth() - 30, own.getHeight() - 20) == shared.getPixel(own.getWidth() - 30, own.getHeight() - 20));
      logged("share_dialog");
   }

   @Test @Config(application = BiTestApp.class)
   public void theDialogsButtonsLogWhatWasTapped() throws Exception {
      MainActivity a = startWithCatalogue();
      GameTest.paintOneAndLeave(a);
      PicDialogFragment d = openDialog(a);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
      // Skipping the replay logs replay_dialog. Each cancelled confirm below still logs delete or
      // restart, and each logged call blocks until its event arrives.
      d.overlay.performClick();
      logged("replay_dialog");
      d.deleteBtn.performClick();
      confirm(a, false);
      logged("delete");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      d.restartBtn.performClick();
      confirm(a, false);
      logged("restart");
   }
}
