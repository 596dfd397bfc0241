// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import android.app.Activity;

public class p0_2 {
    public static void a(p0_2 owner, Activity activity, long timeMillis, boolean flag, dc options) {}

    public static void a(p0_2 owner, yc callback, long timeMillis, boolean flag, dc options) {}
}
