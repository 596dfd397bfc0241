// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class z2_2 {
    public static void a() {}

    public static void c(String name, boolean flag, F5_2 owner) {}
}
