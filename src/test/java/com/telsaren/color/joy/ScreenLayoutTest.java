/*
 * Checks layout and drawing on the main and game screens of a 360x640 dp xhdpi device, which is
 * 720x1280 px. onScreen turns a view into its rectangle on screen, and clear asserts that two such
 * rectangles share no area. drawn and mostAlpha paint drawables and views into ARGB bitmaps so
 * that their pixels can be compared. shows pauses and resumes the main screen before comparing a
 * button's background with a resource. NATIVE graphics mode makes drawing produce real pixels.
 */
package com.telsaren.color.joy;

import static com.telsaren.color.joy.GameTest.play;
import static com.telsaren.color.joy.GameTest.tapPicture;
import static com.telsaren.color.joy.HomeCatalogueTest.startWithCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.dev.Screens;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkIconBtn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.home.HomeFragment;
import app.home.TabsFragment;

/** What a person sees: no control or label lies under another, and each shows what the code gave it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenLayoutTest extends FreshScreens {
   /**
    * The rectangle is the position from getLocationOnScreen plus the laid-out width and height.
    */
   static Rect onScreen(View v) {
      int[] at = new int[2];
      v.getLocationOnScreen(at);
      return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
   }

   /**
    * Rect.intersects uses strict comparisons, so touching edges pass: a=(0,0,10,100) and
    * b=(0,100,10,200) fail the test b.top(100) < a.bottom(100) and count as apart.
    */
   static void clear(View a, View b) {
      assertFalse(onScreen(a) + " under " + onScreen(b), Rect.intersects(onScreen(a), onScreen(b)));
   }

   /**
    * Both the shown drawable and the resource are drawn at the same size, so sameAs can compare
    * them pixel for pixel whatever drawable class each one is.
    */
   static Bitmap drawn(Drawable d, int w, int h) {
      Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      d.setBounds(0, 0, w, h);
      d.draw(new Canvas(b));
      return b;
   }

   /** The highest alpha that v draws: 0 where it draws nothing, under 255 where all it draws lets through what lies below. */
   static int mostAlpha(View v) {
      // v must already be laid out, because Bitmap.createBitmap throws on a width or height of 0;
      // pixels that v does not paint keep alpha 0.
      Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
      v.draw(new Canvas(b));
      int[] px = new int[b.getWidth() * b.getHeight()];
      b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
      int most = 0;
      // The unsigned shift takes the alpha byte: 0x80FFFFFF gives 128, where >> would give -128.
      for (int p : px) most = Math.max(most, p >>> 24);
      return most;
   }

   /** The button's background, after the screen resumed (each resume re-applies the layouts' skin attributes), is res. */
   static void shows(MainActivity a, ImageView bg, int res) {
      // The pause and resume go through the controller kept for a, so a must have been built
      // through Screens.keep, or controllerOf throws; the idle then runs what the resume posted.
      Screens.controllerOf(a).pause().resume();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(drawn(bg.getDrawable(), bg.getWidth(), bg.getHeight()).sameAs(drawn(a.getDrawable(res), bg.getWidth(), bg.getHeight())));
   }

   @Test public void theMainScreensButtonsLieClearOfEveryPageAndTheToggleShowsItsState() throws Exception {
      MainActivity a = startWithCatalogue();
      View scenes = a.findViewById(R.id.scene_button), settings = a.findViewById(R.id.setting_button);
      HomeFragment home = HomePagesTest.page(a, 0, HomeFragment.class);
      View startRow = (View) home.startButton.getParent();
      // Starts with the home page's layout toggle and the start row; the rows of the works tab are
      // added below. None of them may overlap the scene or settings button.
      java.util.List<View> pages = new java.util.ArrayList<>(java.util.List.of(home.shrinkIconButton, startRow));
      assertTrue(home.quoteText.getBottom() <= startRow.getTop()); // the quote shows before the row fades in
      ImageView toggle = home.shrinkIconButton.bgImage;
      shows(a, toggle, R.drawable.shape_home_right_btn); // single row, on
      // The click switches the toggle to the other state, and shows then resumes the screen so the
      // new background is applied before the comparison.
      home.shrinkIconButton.performClick();
      shows(a, toggle, R.drawable.shape_home_left_btn); // grid
      TabsFragment works = HomePagesTest.page(a, 3, TabsFragment.class);
      // Only the children the RecyclerView has attached are checked, not rows that lie off screen.
      for (int i = 0; i < works.recyclerView.getChildCount(); i++) pages.add(works.recyclerView.getChildAt(i)); // "In progress", "Finished"
      for (View v : pages) {
         clear(scenes, v);
         clear(settings, v);
      }
   }

   @Test public void homesCategoryStripAndItsBarEndAboveTheFirstPictureAtRestAndCollapsed() throws Exception {
      MainActivity a = startWithCatalogue();
      HomeFragment home = HomePagesTest.page(a, 0, HomeFragment.class);
      app.ui.PictureListFragment all = HomeCatalogueTest.showTab(a, 1, 4);
      Rect row = onScreen(a.findViewById(R.id.scene_button));
      // Each check runs once with the app bar expanded and once collapsed. Passing false to
      // setExpanded skips the animation, so one idle applies the change.
      for (boolean expanded : new boolean[] {true, false}) {
         home.appBar.setExpanded(expanded, false);
         shadowOf(Looper.getMainLooper()).idle();
         // The wait lets the list attach rows after each change; getChildAt(0) is then the topmost
         // attached picture.
         Screens.idleUntil(() -> all.recyclerView.getChildCount() > 0, 5000);
         int firstPicture = onScreen(all.recyclerView.getChildAt(0)).top;
         Rect bar = onScreen(home.bottomBar), strip = onScreen(home.recyclerView);
         assertTrue(bar + " over " + firstPicture, bar.bottom <= firstPicture);
         // The strip must start at or below the bottom of the scene button and end at or above the
         // first picture; edges may touch.
         assertTrue(strip + " between " + row + " and " + firstPicture, strip.top >= row.bottom && strip.bottom <= firstPicture);
      }
   }

   @Test public void theGameHeaderFitsTheScreenAndTheFinishShowsThePictureAndWholeLabels() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = play(tapPicture(a, "places_house"));
      ViewGroup header = (ViewGroup) g.header;
      for (int i = 0; i < header.getChildCount(); i++) {
         View b = header.getChildAt(i);
         // Only the TextView children of the header are checked; its other children are skipped.
         if (!(b instanceof TextView)) continue;
         // Rect.contains accepts equal edges, so a label may reach the screen border but not pass
         // it.
         assertTrue(new Rect(0, 0, 720, 1280).contains(onScreen(b)));
         clear(b, g.startButton);
      }
      GameRoundTest.colourAll(g, "places_house");
      // Four seconds of main-looper time let the finish's delays and animations run before the
      // status and the moved views are read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      assertEquals(2, g.status);
      assertTrue(onScreen(g.startButton).bottom <= 0); // the hint slid away with the header
      // A line count of 1 means the label did not wrap.
      for (View b : new View[] {g.saveButton, g.moreButton}) assertEquals(1, ((TextView) b).getLineCount());
      for (int id : new int[] {R.id.btn_pop, R.id.btn_hint}) {
         TapShrinkIconBtn b = g.findViewById(id);
         // getRight and getLeft are positions relative to each view's parent; the secondary text
         // must also fit on one line.
         assertTrue(b.icon.getRight() <= b.secondaryText.getLeft() && b.secondaryText.getLineCount() == 1);
      }
      // the light glows over the picture and leaves it when played
      assertEquals(View.VISIBLE, g.lightAnimation.getVisibility());
      // Halfway through, something must be drawn, but no pixel may be fully opaque: mostAlpha has
      // to lie strictly between 0 and 255.
      g.lightAnimation.setProgress(0.5F);
      int glow = mostAlpha(g.lightAnimation);
      assertTrue(glow > 0 && glow < 255);
      g.lightAnimation.setProgress(1F);
      assertEquals(0, mostAlpha(g.lightAnimation)); // its last frame draws nothing
   }
}
