/*
 * Launches the app once for a person to look at, advances the main looper's clock, and can open
 * one picture's game through GameTest's helpers. It then renders the final window to a PNG and
 * prints the window's class, size and view tree to standard output. All rendering and dumping goes
 * through Screens.
 */
package com.telsaren.color.joy.dev;

import android.app.Activity;
import android.graphics.Bitmap;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire's default includes skip it): `mvn -q test -Plaunch` starts the app
 * for a person. Robolectric creates the manifest's Application and launcher activity, lets the
 * main looper run for a while (and, given -Dapp.launch.pic, opens that picture's game), then
 * writes target/launch.png and prints the view tree.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  @Test public void launch() throws Exception {
    Activity a = Screens.launchFromManifest();
    // the main looper's clock is Robolectric's: advance it so that animations and delays run
    long settle = Long.getLong("app.launch.settleMs", 3000);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(settle));
    // -Dapp.launch.pic=<picKey>: then tap that picture on Home's "All" tab and show its game screen
    String pic = System.getProperty("app.launch.pic", "");
    // When a picture is named, the launched activity must be MainActivity for this cast; a then
    // becomes the game screen, so the screenshot and the dump show the game.
    if (!pic.isEmpty()) a = com.telsaren.color.joy.GameTest.play(com.telsaren.color.joy.GameTest.tapPicture((com.telsaren.color.joy.MainActivity) a, pic));
    // Screens.draw throws if the window has no size yet.
    Bitmap bmp = Screens.draw(a);
    File png = Screens.writePng(bmp, "launch.png");
    System.out.println("Launched " + a.getClass().getName() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    System.out.print(Screens.dump(a.getWindow().getDecorView()));
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }
}
