// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class rc {
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {}

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {}

    public static void a(JsResult result, DialogInterface dialog, int which) {}

    public static void b(JsResult result, DialogInterface dialog, int which) {}

    public static void c(JsResult result, DialogInterface dialog, int which) {}
}
