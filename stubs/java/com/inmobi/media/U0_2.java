// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class U0_2 {
    public static void a(android.content.Context context, U0_2 target) {}
    public static void a(U0_2 target, org.json.JSONObject json) {}
    public static void a(U0_2 target, xe data) {}
}
