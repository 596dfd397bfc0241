// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class F6_2 {
    public static void a(F6_2 target, m9 data) {}
}
