/*
 * Holds shared Robolectric helpers for building and remembering activities, driving the main
 * looper, drawing windows and dumping view trees. keep adds every controller to the static
 * launched list. controllerOf searches that list to pause or resume a screen, and closeAll
 * destroys each activity in it and then empties it. An activity not built through keep cannot be
 * found or closed by these helpers.
 */
package com.telsaren.color.joy.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: launch the manifest's launcher activity, idle, render a window to PNG. */
public final class Screens {
  private Screens() {}

  /** The MAIN/LAUNCHER activity named by AndroidManifest.xml, created and resumed. */
  public static Activity launchFromManifest() throws ClassNotFoundException {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    if (launcher == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    // asSubclass throws ClassCastException if the named class is not an Activity.
    Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    return keep(Robolectric.buildActivity(cls, launcher).setup()).get();
  }

  /** Remembers a started activity for closeAll. */
  public static <T extends org.robolectric.android.controller.ActivityController<? extends Activity>> T keep(T c) {
    // The same controller is returned, so keep can wrap buildActivity(...).setup() inline.
    launched.add(c);
    return c;
  }

  private static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> launched = new java.util.ArrayList<>();

  /** The controller of a launched activity, to pause or resume it as another screen covers it. */
  public static org.robolectric.android.controller.ActivityController<? extends Activity> controllerOf(Activity a) {
    // The match is by identity on the activity; the first kept controller holding a is returned.
    for (org.robolectric.android.controller.ActivityController<? extends Activity> c : launched) if (c.get() == a) return c;
    throw new AssertionError("not launched: " + a);
  }

  /** Destroys the launched activities: Robolectric keeps them, and their observers of the app's static LiveData, from test to test. */
  public static void closeAll() {
    for (org.robolectric.android.controller.ActivityController<? extends Activity> c : launched) {
      try {
        // pause, stop and destroy follow lifecycle order; a RuntimeException from one controller
        // is swallowed so the rest still close.
        c.pause().stop().destroy();
      } catch (RuntimeException e) {
        // already gone with an earlier test's application
      }
    }
    launched.clear();
  }

  /** Runs the main looper until cond holds (background work such as Dispatchers.IO may post back). */
  public static void idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
    // The deadline is wall-clock time, while idle() runs only what is already due on Robolectric's
    // paused main-looper clock. The condition is tried after every idle, so a 3000 ms timeout
    // allows about 300 passes of 10 ms sleeps while other threads post back.
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (cond.getAsBoolean()) return;
      // The deadline is checked after cond, so a condition met on the last pass still returns.
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMs + " ms");
      Thread.sleep(10);
    }
  }

  /** Draws the activity's whole window (decor view) into a bitmap; needs @GraphicsMode(NATIVE). */
  public static Bitmap draw(Activity activity) {
    View root = activity.getWindow().getDecorView();
    // Idling first lets pending layout run before the size is read.
    shadowOf(Looper.getMainLooper()).idle();
    int w = root.getWidth(), h = root.getHeight();
    if (w == 0 || h == 0) throw new AssertionError("window not laid out: " + w + "x" + h);
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    return bmp;
  }

  public static File writePng(Bitmap bmp, String name) throws IOException {
    // The folder comes from -Dapp.screenshot.dir, default target, relative to the working folder;
    // an existing file with the same name is overwritten.
    File dir = new File(System.getProperty("app.screenshot.dir", "target"));
    dir.mkdirs();
    File out = new File(dir, name);
    try (FileOutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so Android ignores the quality argument of 100 for this format.
      if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("PNG compression failed");
    }
    return out;
  }

  /** The view tree as text: class, id name, text. */
  public static String dump(View v) {
    StringBuilder b = new StringBuilder();
    dump(v, 0, b);
    return b.toString();
  }

  private static void dump(View v, int depth, StringBuilder b) {
    // Two spaces of indent per level; each line holds the class, then the id name and hex id, any
    // text, and the position and size.
    b.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        // getResourceEntryName throws NotFoundException for ids that are not resource entries,
        // such as generated ones; only the hex id is printed then.
        b.append(" #").append(v.getResources().getResourceEntryName(v.getId()))
            .append(String.format(" (0x%08x)", v.getId()));
      } catch (Resources.NotFoundException e) {
        b.append(String.format(" #0x%08x", v.getId()));
      }
    }
    if (v instanceof TextView) b.append(" \"").append(((TextView) v).getText()).append('"');
    // The position is relative to the parent, not the screen.
    b.append(String.format(" [%d,%d %dx%d]%n", v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, b);
    }
  }
}
