/*
 * All state lives in static fields, so request codes and the pending list are shared by every
 * activity in the process. init must run before prefs or context is read.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Small runtime-permission helper. init() stores the context and its prefs; askForPermission runs
 * the callback at once when everything is granted, else requests the rest and keeps the request
 * in pending until BaseActivity.onRequestPermissionsResult matches it by code.
 */
public final class PermissionHelper {
   public static Context app;
   public static Context context;
   public static SharedPreferences prefs;
   public static final ArrayList pending = new ArrayList();
   /**
    * Starts at 100 and only grows, so requests get 100, 101, 102 and so on.
    */
   private static int nextCode = 100;

   /** Told once the asked permissions are granted. */
   public interface Callback {
      void onGranted();
   }

   private PermissionHelper() {}

   public static void init(Context ctx) {
      app = ctx.getApplicationContext();
      context = app;
      prefs = app.getSharedPreferences("permission_helper", Context.MODE_PRIVATE);
   }

   public static void askForPermission(Activity activity, String[] permissions, Callback callback) {
      ArrayList missing = new ArrayList();
      for (String permission : permissions) {
         // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as missing.
         if (activity.checkSelfPermission(permission) != 0) {
            missing.add(permission);
         }
      }

      if (missing.isEmpty()) {
         // Runs synchronously, before askForPermission returns, and nothing is added to pending.
         callback.onGranted();
         return;
      }

      PermissionRequest request = new PermissionRequest();
      request.requestCode = nextCode++;
      request.callback = callback;
      pending.add(request);
      // Only the missing permissions are requested, so the result arrays cover that subset and not
      // the full input.
      activity.requestPermissions((String[])missing.toArray(new String[0]), request.requestCode);
   }
}
