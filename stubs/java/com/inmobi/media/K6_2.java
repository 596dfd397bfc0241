// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class K6_2 {
    public static void a(K6_2 target, h2_2 data) {}

    public static void a(K6_2 target) {}

    public static void b(K6_2 target) {}
}
