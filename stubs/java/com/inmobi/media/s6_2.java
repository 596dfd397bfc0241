// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class s6_2 {
    public static void b(s6_2 owner) {}

    public static void c(s6_2 owner) {}

    public static void d(s6_2 owner) {}

    public static void e(s6_2 owner) {}
}
