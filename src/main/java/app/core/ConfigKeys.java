/*
 * Launches the store listing for this app's own package, falling back to the web listing when no
 * store app handles the market link. The remaining methods accept keys and values but store
 * nothing, and getLong always hands back the caller's default.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's page in the store so the user can rate it (the web page if no store app). */
public final class ConfigKeys {
   private ConfigKeys() {}

   public static void rateApp(Context context) {
      String pkg = context.getPackageName();
      // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context such as the
      // application context.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // If nothing can handle the web link either, this second start throws to the caller.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
   }

   // Flurry's persisted counters and error notes (frame.counter, initial_run_time, last_streaming_http_*):
   // the Flurry pipeline is never started, so these keep nothing.
   public static long getLong(long defaultValue, String key) {
      // Always the caller's default, whatever was put before.
      return defaultValue;
   }

   public static void putLong(String key, long value) {
   }

   public static void putInt(String key, int value) {
   }

   public static void putString(String key, String value) {
   }
}
