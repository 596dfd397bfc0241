// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class Ec {
    public static void a(Sf owner, Wc first, Fc second, yc third) {}

    public static void b(Sf owner, Wc first, Fc second, yc third) {}

    public static void a(Fc owner, Wc view, boolean flag) {}
}
