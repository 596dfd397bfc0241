// Stand-in for InMobi SDK banner internals, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.ads;

public class InMobiBanner {
    public static void a(InMobiBanner banner, Object action) {}
}
