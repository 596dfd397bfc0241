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

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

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
public class GameTest {
   @org.junit.Before public void freshDatabase() {
      com.telsaren.color.joy.data.db.CBDatabase.instance = null;
   }

   /** Taps the card of picKey on Home's "All" tab and returns the Intent that the tap started. */
   static Intent tapPicture(MainActivity a, String picKey) throws Exception {
      PictureListFragment all = showTab(a, 1, 4);
      for (int i = 0; i < 4; i++) {
         ui.holder.HotPicHolder card = (ui.holder.HotPicHolder) holder(all.recyclerView, i);
         if (!card.item.picKey.equals(picKey)) continue;
         ui.holder.HotPicHolder.clicked = false;
         card.itemView.performClick();
         shadowOf(Looper.getMainLooper()).idle();
         leave(a);
         return shadowOf(a).getNextStartedActivity();
      }
      throw new AssertionError("no card " + picKey);
   }

   /**
    * Moves the screens' lifecycle behind, as a device does when another screen opens. Robolectric
    * keeps them resumed after the test, where they would take a later test's pick or download result.
    */
   static void leave(LifecycleOwner... screens) {
      for (LifecycleOwner s : screens) ((LifecycleRegistry) s.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
   }

   /** Starts the game screen for the intent and waits until the picture is on the board. */
   static GameActivity play(Intent intent) throws Exception {
      GameActivity g = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
      Screens.idleUntil(() -> GameCore.instance.ready, 20000);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the intro zoom
      assertTrue(g.paletteAdapter != null);
      return g;
   }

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
      assertEquals(field(g.loadingProgress, "showMax"), field(g.loadingProgress, "showProgress")); // the ring is full
      for (String name : new String[]{"bl", "rb", "rs", "rbx", "c"})
         assertTrue(name, new File(a.getExternalFilesDir("data"), "animals_cat/animals_cat" + name).length() > 0);
      assertEquals("animals_cat", GameCore.instance.sessionKey);
      assertEquals(6, GameCore.instance.pixelData.regions.size());
      assertEquals(3, g.paletteAdapter.getItemCount());
      assertEquals(View.VISIBLE, g.drawView.getVisibility());
      Screens.writePng(Screens.draw(g), "game.png");
      { board.BoardState b = GameCore.instance.viewport; palette.ColorSwatch r = (palette.ColorSwatch) GameCore.instance.pixelData.regions.get(0); System.out.println("DBG fit=" + b.fitWidth + " actual=" + b.actualWidth + " scale=" + b.scale + " tb=" + r.textBounds + " cell=" + r.cellIndex + " ns=" + r.numberSize + " dens=" + display.DimenUtils.density + " lab=" + GameCore.instance.pixelData.labelSwatches.size() + " same=" + (GameCore.instance.viewport == g.drawView.core.boardState)); }
      // the pick was one event: a screen that starts later does not open the picture again
      CategoryActivity c = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("mask", 4L)).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      for (Intent next; (next = shadowOf(c).getNextStartedActivity()) != null; )
         assertNull(next.getComponent() == null ? null : next.getComponent().getClassName(), next.getComponent());
      leave(g, c);
   }
}
