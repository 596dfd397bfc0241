// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class N7_2 {
    public static void a(f2_2 target, N7_2 data) {}
}
