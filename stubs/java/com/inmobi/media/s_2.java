// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class s_2 {
    public static void e() {}
    public static void d() {}

    public static void b(F5_2 owner, cc config) {}

    public static void d(F5_2 owner, cc config) {}
}
