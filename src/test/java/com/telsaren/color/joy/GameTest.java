/*
 * Robolectric tests that drive the game screen the way a user reaches it. startWithCatalogue
 * launches the app against the picture server, tapPicture taps a Home card and captures the Intent
 * it started, and play builds GameActivity from that Intent and waits for the board. The touch
 * helpers map a region's centre into view coordinates through the current viewport (at) and send
 * down, move and up events. settle then alternates real sleeps with main-looper idling, so the
 * worker threads and the looper's clock both move forward. Assertions read the static
 * GameCore.instance, so each check is valid only after play and settle have run.
 */
package com.telsaren.color.joy;

import static com.telsaren.color.joy.HomeCatalogueTest.showTab;
import static com.telsaren.color.joy.HomeCatalogueTest.startWithCatalogue;
import static com.telsaren.color.joy.HomePagesTest.holder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.dev.Screens;
import com.telsaren.color.joy.ui.activity.CategoryActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.PictureListFragment;

/** The game screen on the sample pictures (stubs/picture-server), opened from Home as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest extends FreshScreens {
   /** Taps the card of picKey on Home's "All" tab and returns the Intent that the tap started. */
   public static Intent tapPicture(MainActivity a, String picKey) throws Exception {
      // The "All" tab is waited on until it lists 4 pictures, and the loop bound of 4 matches that
      // count, so every card is examined.
      PictureListFragment all = showTab(a, 1, 4);
      for (int i = 0; i < 4; i++) {
         // holder scrolls each position into view before it is read; a card that is not a
         // HotPicHolder fails the cast.
         ui.holder.HotPicHolder card = (ui.holder.HotPicHolder) holder(all.recyclerView, i);
         if (!card.item.picKey.equals(picKey)) continue;
         // The flag is static and so keeps its value from earlier clicks and tests; it is cleared
         // before this tap.
         ui.holder.HotPicHolder.clicked = false;
         card.itemView.performClick();
         // Running the posted click work is what records the started activity in the shadow.
         shadowOf(Looper.getMainLooper()).idle();
         // Intents without a component are skipped. The first one that has a component is
         // returned, and null is returned when the queue runs dry.
         for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; )
            if (next.getComponent() != null) return next; // permission requests have none
         // Only the first card whose key matches is tapped; null here means that tap started no
         // explicit activity.
         return null;
      }
      // Reached only when none of the four cards carries picKey.
      throw new AssertionError("no card " + picKey);
   }

   /** Starts the game screen for the intent and waits until the picture is on the board. */
   public static GameActivity play(Intent intent) throws Exception {
      // setup() takes the activity through create, start and resume and makes it visible, which is
      // what starts the board loading that awaitBoard then waits for.
      GameActivity g = Screens.keep(Robolectric.buildActivity(GameActivity.class, intent).setup()).get();
      awaitBoard(g);
      return g;
   }

   /** Waits until the game has built its palette (the picture is loaded), then lets the intro zoom run. */
   static void awaitBoard(GameActivity g) throws Exception {
      // an earlier test's core may still read ready, so the palette is what is waited for
      for (long end = System.currentTimeMillis() + 20000; g.paletteAdapter == null && System.currentTimeMillis() < end; Thread.sleep(10))
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      // Advancing the looper clock past the intro zoom leaves the viewport settled, so the
      // coordinates computed by at() are final.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the intro zoom
      // The loop above gives up after 20 s of real time, so this fails when the palette never
      // appeared.
      assertTrue(g.paletteAdapter != null);
   }

   /** Opens animals_cat, fills region 0 (colour 1 of 3) and leaves with back. */
   static GameActivity paintOneAndLeave(MainActivity a) throws Exception {
      GameActivity g = play(tapPicture(a, "animals_cat"));
      // Selects the first palette cell, colour index 0, before touching its region.
      HomePagesTest.holder(g.paletteList, 0).itemView.performClick();
      settle(300);
      // A 50 ms hold stays a plain tap rather than a long press.
      touch(g, 0, 50);
      settle(1500);
      // Leaving through back is what the caller's later database check depends on.
      g.onBackPressed();
      settle(1500);
      return g;
   }

   /**
    * getDeclaredField searches only the object's own class, so a field declared in a superclass
    * throws NoSuchFieldException here.
    */
   static Object field(Object o, String name) throws Exception {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   @Test public void tappingANewPictureDownloadsItAndShowsTheBoardOnce() throws Exception {
      MainActivity a = startWithCatalogue();
      Intent intent = tapPicture(a, "animals_cat");
      assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
      assertEquals("animals_cat", intent.getStringExtra("pic_id"));
      GameActivity g = play(intent);
      // The loading ring counts as complete only when its private shown progress equals its shown
      // maximum.
      assertEquals(field(g.loadingProgress, "showMax"), field(g.loadingProgress, "showProgress")); // the ring is full
      // Each of the five downloaded files must exist and be non-empty under the data directory,
      // named after the key plus a suffix.
      for (String name : new String[]{"bl", "rb", "rs", "rbx", "c"})
         assertTrue(name, new File(a.getExternalFilesDir("data"), "animals_cat/animals_cat" + name).length() > 0);
      // The loaded cat picture has 6 regions in 3 colours.
      assertEquals("animals_cat", GameCore.instance.sessionKey);
      assertEquals(6, GameCore.instance.pixelData.regions.size());
      assertEquals(3, g.paletteAdapter.getItemCount());
      assertEquals(View.VISIBLE, g.drawView.getVisibility());
      Screens.writePng(Screens.draw(g), "game.png");
      // the pick was one event: a screen that starts later does not open the picture again
      CategoryActivity c = Screens.keep(Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("mask", 4L)).setup()).get();
      shadowOf(Looper.getMainLooper()).idle();
      // Intents without a component pass, because both arguments are then null; any explicit
      // intent fails, with its class name as the message.
      for (Intent next; (next = shadowOf(c).getNextStartedActivity()) != null; )
         assertNull(next.getComponent() == null ? null : next.getComponent().getClassName(), next.getComponent());
   }

   /** The view point over region i's centre, through the board's current transform. */
   static float[] at(GameActivity g, int i) {
      // The image is fitted into fitWidth by fitHeight and centred in the view, then scaled and
      // translated. For example, with viewWidth 720, fitWidth 720, an image width of 100, a centre
      // x of 50, scale 2 and translateX -360, the result is -360 + 2 × (0 + 360) = 360.
      board.BoardState b = GameCore.instance.viewport;
      android.graphics.RectF r = ((palette.ColorSwatch) GameCore.instance.pixelData.regions.get(i)).bounds;
      return new float[]{b.translateX + b.scale * ((b.viewWidth - b.fitWidth) / 2 + r.centerX() / b.getImageWidth() * b.fitWidth),
            b.translateY + b.scale * ((b.viewHeight - b.fitHeight) / 2 + r.centerY() / b.getImageHeight() * b.fitHeight)};
   }

   /** A finger down on region i, held for holdMs, then up; the worker threads then get time to act. */
   static void touch(GameActivity g, int i, long holdMs) throws Exception {
      float[] p = at(g, i);
      long t = android.os.SystemClock.uptimeMillis();
      // Both events carry downTime t, so the view treats them as one gesture.
      g.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p[0], p[1], 0));
      // The hold is measured on the looper's clock. A 50 ms hold is a tap, and 500 ms in
      // aLongPressPicksTheColourUnderTheFinger is a long press.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
      // The up event's time is t plus the hold, matching the clock that was advanced.
      g.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + holdMs, android.view.MotionEvent.ACTION_UP, p[0], p[1], 0));
      settle(600);
   }

   /** Lets the hit-test executor and the paint thread (real time) and the main looper (its clock) run. */
   static void settle(long ms) throws Exception {
      // Each round sleeps 20 ms of real time and advances the looper by 20 ms, so the looper clock
      // moves at most ms in total. settle(600), for example, gives at most 30 rounds and at most
      // 600 ms.
      for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20))
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
   }

   /**
    * Reads the pixel at the region's bounds centre, truncated to whole pixels. In the tests, -1
    * means 0xFFFFFFFF, opaque white, and an alpha of 0 means see-through.
    */
   static int pixelOf(int i) {
      android.graphics.RectF r = ((palette.ColorSwatch) GameCore.instance.pixelData.regions.get(i)).bounds;
      return GameCore.instance.pixelData.bitmap.getPixel((int) r.centerX(), (int) r.centerY());
   }

   /**
    * The colour with red and blue in ascending order. The renderer writes the pixel buffer in a
    * device's byte order (RGBA bytes); the host's Skia under Robolectric keeps pixels as BGRA.
    */
   static int rgbOrBgr(int c) {
      // Alpha and green are kept, and the smaller of red and blue goes to red. 0xFF336699 and its
      // swapped form 0xFF996633 both become 0xFF336699, so either byte order compares equal.
      int r = (c >> 16) & 255, b = c & 255;
      return (c & 0xff00ff00) | (Math.min(r, b) << 16) | Math.max(r, b);
   }

   @Test public void aChosenColourFillsOnlyItsOwnRegions() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      // animals_cat: regions 0 and 5 have colour 1, regions 1 and 2 colour 2
      touch(g, 0, 50);
      // Touching with no colour chosen only shows the overlay and leaves region 0 white.
      assertEquals(View.VISIBLE, g.paletteOverlay.getVisibility()); // no colour yet: "choose a colour"
      assertEquals(-1, pixelOf(0));
      HomePagesTest.holder(g.paletteList, 0).itemView.performClick();
      settle(600);
      assertEquals(0, paint2.AdManager.getInstance().selectedIndex);
      app.palette.PaletteViewHolder cell = (app.palette.PaletteViewHolder) g.paletteList.findViewHolderForAdapterPosition(0);
      assertTrue(cell.cell.selected);
      // A selected colour's regions turn transparent; region 1, which has another colour, stays
      // white.
      assertEquals(0, pixelOf(0) >>> 24); // its regions are see-through: the dot pattern shows
      assertEquals(-1, pixelOf(1));
      touch(g, 1, 50); // another colour: nothing happens
      assertEquals(-1, pixelOf(1));
      // Touching region 0 again, now with its colour chosen, fills it.
      touch(g, 0, 50);
      settle(1500);
      palette.ColorSwatch region = (palette.ColorSwatch) GameCore.instance.pixelData.regions.get(0);
      assertTrue(region.completed);
      // The fill colour is compared independently of the host's channel order.
      assertEquals(rgbOrBgr(region.color), rgbOrBgr(pixelOf(0)));
      // The cell's value is on a scale of 100000, so 1 of 2 regions gives 50000, that is 0.5.
      assertEquals(0.5, cell.cell.value / 100000.0, 0.01); // the colour's ring: 1 of 2 regions
      Screens.writePng(Screens.draw(g), "game-fill.png");
   }

   @Test public void anEndedLiftOfACompletedColoursCellEndsItsMoveAtOnce() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      app.palette.GalleryItemAnimator moves = (app.palette.GalleryItemAnimator) g.paletteList.getItemAnimator();
      app.palette.PaletteViewHolder cell = (app.palette.PaletteViewHolder) holder(g.paletteList, 0);
      // a completed colour's cell is highlighted and moved to the end of the palette: it lifts out first
      cell.item.highlighted = true;
      // Moves the cell two cell widths to the right, to the palette's end.
      moves.animateMove(cell, 0, 0, 2 * cell.itemView.getWidth(), 0);
      moves.runPendingAnimations();
      while (!moves.pendingMoves.isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask();
      // Once the pending moves have been drained through the looper, the cell's move is running.
      assertTrue(moves.moveAnimations.contains(cell));
      // the list ends its animations (a new layout, leaving the window): the lift's move ends there
      moves.endAnimations();
      // endAnimations must stop the lifted cell's move at once rather than leave it running.
      assertTrue(!moves.isRunning());
   }

   @Test public void aNumberStandsAtItsRowsHeightWhateverItsColumn() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      java.util.List<Float> heights = new java.util.ArrayList<>();
      // A Canvas subclass records each number's vertical centre in screen space. Since ascent is
      // negative, y + (ascent + descent) / 2 is the middle of the glyph box: with ascent -20 and
      // descent 5, the centre is 7.5 above the baseline. The current matrix then maps it.
      g.drawView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(g.drawView.getWidth(), g.drawView.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
         @Override public void drawText(String text, float x, float y, android.graphics.Paint paint) {
            float[] centre = {x, y + (paint.ascent() + paint.descent()) / 2};
            getMatrix().mapPoints(centre);
            heights.add(centre[1]);
         }
      });
      java.util.ArrayList<palette.ColorSwatch> labels = GameCore.instance.frameBuffers.labelSwatches;
      // One drawText per label is assumed, so heights.get(i) belongs to labels.get(i).
      assertEquals(labels.size(), heights.size());
      int w = GameCore.instance.viewport.gridWidth();
      // animals_cat: regions 2 and 3 share a row of the grid, in its two columns
      assertEquals(labels.get(2).cellIndex / w, labels.get(3).cellIndex / w);
      assertTrue(labels.get(2).cellIndex % w != labels.get(3).cellIndex % w);
      assertEquals(heights.get(2), heights.get(3), 0.001f);
   }

   @Test public void aCompletedColourMovesToTheEndAndTheNextColourStaysFocused() throws Exception {
      app.util2.AppHelper.shouldTrack = true; // auto switch: a completed colour hands on to the next one
      // The flag is static and outlives this test, so finally restores it even when an assertion
      // fails.
      try {
         MainActivity a = startWithCatalogue();
         GameActivity g = play(tapPicture(a, "animals_cat"));
         HomePagesTest.holder(g.paletteList, 0).itemView.performClick();
         settle(300);
         touch(g, 0, 50);
         // Regions 0 and 5 are the only regions of colour 1, so the second touch completes it.
         touch(g, 5, 50); // colour 1 (regions 0 and 5) is complete
         settle(1500);
         // With 3 colours, position 2 is the end, where the completed colour index 0 now sits.
         assertEquals(0, ((palette.ColorGroup) g.paletteAdapter.items.get(2)).index);
         assertEquals(1, paint2.AdManager.getInstance().selectedIndex);
         // selectedPos must point at the colour that took over, not at the moved cell.
         assertEquals(1, ((palette.ColorGroup) g.paletteAdapter.items.get(g.selectedPos)).index);
      } finally {
         app.util2.AppHelper.shouldTrack = false;
      }
   }

   @Test public void aLongPressPicksTheColourUnderTheFinger() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      // A 500 ms hold is a long press on region 1, whose colour has index 1.
      touch(g, 1, 500);
      assertEquals(1, paint2.AdManager.getInstance().selectedIndex);
      // A long press only selects the colour, so region 1 shows as see-through rather than filled.
      assertEquals(0, pixelOf(1)); // highlighted (see-through), not filled
   }

   @Test public void aLeftPictureKeepsItsFillsAndShowsUnderMyWorks() throws Exception {
      MainActivity a = startWithCatalogue();
      // paintOneAndLeave presses back, so the activity must be finishing.
      assertTrue(paintOneAndLeave(a).isFinishing());
      // The saved record shows 1 of 6 regions painted and the picture unfinished.
      assertEquals(1, HomeCatalogueTest.count("select count(*) from CBPaintRecord where picKey = 'animals_cat' and isFinish = 0 and paintedClosures = 1 and totalClosures = 6"));
      HomePagesTest.page(a, 3, app.home.TabsFragment.class);
      // My works must list exactly that one record.
      Screens.idleUntil(() -> HomePagesTest.works(a, 0) != null && HomePagesTest.works(a, 0).adapter.getItemCount() == 1, 10000);
      // opened again as a new pick opens it (the picture dialog's Continue reuses the loaded core instead)
      app.share.ShareManager.getInstance().startExport("animals_cat");
      play(new Intent(a, GameActivity.class).putExtra("pic_id", "animals_cat"));
      // The reopened core restores region 0 as completed in its own colour, and region 1 stays
      // white.
      assertTrue(((palette.ColorSwatch) GameCore.instance.pixelData.regions.get(0)).completed);
      assertEquals(rgbOrBgr(((palette.ColorSwatch) GameCore.instance.pixelData.regions.get(0)).color), rgbOrBgr(pixelOf(0)));
      assertEquals(-1, pixelOf(1));
   }

   /** One finger down at region 0, moved dx pixels in two steps, then up. */
   static void drag(GameActivity g, float dx) {
      // The drag starts on region 0's centre.
      float[] p = at(g, 0);
      long t = android.os.SystemClock.uptimeMillis();
      int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
      for (int i = 0; i < 4; i++)
         g.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, actions[i], p[0] + dx * Math.min(i, 2) / 2, p[1], 0));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
   }

   @Test public void theTipsShowOnceAndNotAgain() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "animals_cat"));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      assertEquals(View.VISIBLE, g.paletteOverlay.getVisibility()); // choose a colour, 5 s in
      drag(g, 100);
      // The first pan brings up the tip.
      assertEquals(View.VISIBLE, g.tipView.getVisibility()); // the first gesture
      // Tapping the tip dismisses it.
      g.tipView.performClick();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals(View.INVISIBLE, g.tipView.getVisibility());
      drag(g, -100);
      // A second gesture does not bring the tip back, and the long-press hint is still hidden.
      assertEquals(View.INVISIBLE, g.tipView.getVisibility());
      assertEquals(View.INVISIBLE, g.longClickTarget.getVisibility());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
      assertEquals(View.VISIBLE, g.longClickTarget.getVisibility()); // long press picks a colour, 2 min in
      // Leaving and reopening checks that the tips are remembered across sessions.
      g.onBackPressed();
      settle(1000);
      app.share.ShareManager.getInstance().startExport("animals_cat");
      GameActivity again = play(new Intent(a, GameActivity.class).putExtra("pic_id", "animals_cat"));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
      // On the second visit, neither the colour prompt nor the long-press hint appears even after
      // 125 s.
      assertTrue(again.paletteOverlay.getVisibility() != View.VISIBLE && again.longClickTarget.getVisibility() != View.VISIBLE);
   }
}
