// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class R3_2 {
    public static void e0() {}
    public static void Y() {}
    public static void d() {}
    public static void a0() {}
    public static void c0() {}
}
