/*
 * Measures the device once, when the class is first loaded, and keeps the result in static fields
 * that other code reads directly. A memory tier from total RAM, lowered on weak CPUs, is copied
 * into mode and deviceLevel and sets the drawing flags. Events are forwarded to the BI logger's
 * singleton, and a named preferences file can be opened.
 */
package analytics;

import android.app.ActivityManager;
import android.content.Context;

import com.doodlemobile.doodle_bi.DoodleBI;
import com.telsaren.color.joy.CBApp;

import java.util.Map;

/**
 * Device profile, measured once: a tier from 1 (low memory) to 5 (plenty), and the core count.
 * Lists keep more pages alive, use larger thumbnails and shorter click locks on higher tiers; the
 * game decodes at a smaller sample size on low tiers.
 */
public final class Analytics {
   public static final int cpuCount = Math.max(1, Runtime.getRuntime().availableProcessors());
   /**
    * Half the cores, kept between 1 and 4: 8 cores give 4, 3 cores give 1, and a single core gives
    * max(1, 0) = 1.
    */
   public static final int poolSize = Math.max(1, Math.min(4, cpuCount / 2));
   public static int level = 3;
   public static int mode;
   public static int deviceLevel;
   /** Game: the pattern dots are DimenUtils.size / scale, the board is laid out on tileSize columns. */
   public static float scale = 1.5F;
   public static int tileSize = 720;
   /** Game: numbers are drawn antialiased on tiers 3 and up; a tap always hits the full radius. */
   public static boolean antiAlias;
   public static boolean largeTouchArea = true;

   static {
      Context context = CBApp.context;
      // When the application context is not set yet, eight times the VM heap limit is used as the
      // estimate of total RAM.
      long total = Runtime.getRuntime().maxMemory() * 8L;
      if (context != null) {
         ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
         ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
         total = info.totalMem;
      }

      long gb = 1024L * 1024L * 1024L;
      // Example: 3.5 GiB of RAM is under 4 GiB, so the tier is 3, and a 4-core device then drops
      // to 2.
      level = total < 2L * gb ? 1 : total < 3L * gb ? 2 : total < 4L * gb ? 3 : total < 6L * gb ? 4 : 5;
      // Only tiers 3 and up are lowered, so a weak CPU never pushes a device below tier 2.
      if (cpuCount <= 4 && level > 2) {
         --level;
      }

      mode = level;
      deviceLevel = level;
      antiAlias = level >= 3;
   }

   private Analytics() {}

   /** Bitmap sample size for the game's large decodes: 2 on the lowest tier, else 1. */
   public static int sampleSize() {
      return deviceLevel <= 1 ? 2 : 1;
   }

   /** Ad impressions are logged to the analytics logger. */
   public static boolean isEnabled() {
      return true;
   }

   public static void logEvent(String name, Map params) {
      DoodleBI.getInstance().logEvent(name, params);
   }

   /** firebase-messaging's proxy-notification preferences (startup.ProxyInitTask, copied SDK code the app does not reach). */
   public static android.content.SharedPreferences getPreferences(Context context) {
      // Mode 0 is Context.MODE_PRIVATE.
      return context.getSharedPreferences("com.google.firebase.messaging", 0);
   }
}
