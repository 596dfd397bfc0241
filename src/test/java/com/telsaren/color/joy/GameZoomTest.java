/*
 * Checks the board's gestures on the cat picture. Its touch helper builds one MotionEvent with any
 * number of pointers and advances the looper 20 ms after each event. The test pans with one finger
 * and checks the exact offset, then pinches with two fingers and checks the scale. Finally it
 * draws repeatedly until the worker threads have rendered the centre tile at the new scale.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.color.view.DrawView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import board.BoardState;
import tile.ItemBox;

/** Gestures on the game board: one finger pans, two fingers zoom, past 1.5x the tiles draw the line art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameZoomTest extends FreshScreens {
   /** Sends one touch event with a finger at each (x, y) pair to the view. */
   static void touch(DrawView v, int action, float... xy) {
      // Each (x, y) pair becomes one pointer; an odd trailing value is dropped by the integer
      // division.
      MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
      MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
      for (int i = 0; i < props.length; i++) {
         props[i] = new MotionEvent.PointerProperties();
         // Ids 0, 1 and so on equal the pointer indices that the pointer-down and pointer-up
         // actions refer to.
         props[i].id = i;
         coords[i] = new MotionEvent.PointerCoords();
         coords[i].x = xy[2 * i];
         coords[i].y = xy[2 * i + 1];
      }
      long t = SystemClock.uptimeMillis();
      // The precision arguments are 1 and the meta, button, device, edge, source and flags
      // arguments are 0.
      MotionEvent e = MotionEvent.obtain(t, t, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
      v.dispatchTouchEvent(e);
      // The event is recycled only after the view has handled it synchronously.
      e.recycle();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
   }

   @Test public void oneFingerPansTwoFingersZoomAndPast1_5xTheTilesDrawTheLineArt() throws Exception {
      GameActivity g = GameTest.play(GameTest.tapPicture(HomeCatalogueTest.startWithCatalogue(), "animals_cat"));
      DrawView v = g.drawView;
      BoardState b = GameCore.instance.viewport;
      float x = b.translateX, y = b.translateY, scale = b.scale;
      // the first move passes the 8 dp slop and only takes the anchor; the next one pans
      touch(v, MotionEvent.ACTION_DOWN, 300, 600);
      touch(v, MotionEvent.ACTION_MOVE, 330, 600);
      touch(v, MotionEvent.ACTION_MOVE, 290, 620);
      touch(v, MotionEvent.ACTION_UP, 290, 620);
      // The anchor is taken at 330, so the pan is 290 - 330 = -40 in x and 620 - 600 = +20 in y.
      assertEquals(x - 40, b.translateX, 0.01f);
      assertEquals(y + 20, b.translateY, 0.01f);
      assertEquals(scale, b.scale, 0);
      // two fingers 100 px apart spread to 300 px: three times the scale
      int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
      touch(v, MotionEvent.ACTION_DOWN, 300, 600);
      touch(v, MotionEvent.ACTION_POINTER_DOWN | second, 300, 600, 400, 600);
      touch(v, MotionEvent.ACTION_MOVE, 200, 600, 500, 600);
      touch(v, MotionEvent.ACTION_POINTER_UP | second, 200, 600, 500, 600);
      touch(v, MotionEvent.ACTION_UP, 200, 600);
      // The span grows from 100 to 300, so the scale triples.
      assertEquals(3 * scale, b.scale, 0.01f);
      // each draw asks for the tiles; the worker threads draw the line art of the centre tile at this scale
      Canvas screen = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
      ItemBox centre = null;
      // Up to 500 rounds of draw, a 10 ms sleep and an idle give the tile workers a few seconds.
      // The loop ends once tile 4 has content drawn at the current scale.
      for (int i = 0; i < 500 && (centre == null || !centre.hasContent || centre.scale != b.scale); i++) {
         v.draw(screen);
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
         centre = b.tiles.get(4);
      }
      assertTrue(centre.hasContent);
      assertEquals(b.scale, centre.scale, 0);
      assertTrue(GameCore.instance.renderState.maybeRelayout(GameCore.instance.pixelData, b, GameCore.instance.renderer));
   }
}
