// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class Ve {
    public static void a(Ve target, com.inmobi.ads.AdMetaInfo info) {}
    public static void a(Ve target, String data) {}
    public static void a(Ve target, xe data) {}
    public static void a(Ve target, F1_2 data) {}
    public static void a(Ve target, byte[] data) {}
}
