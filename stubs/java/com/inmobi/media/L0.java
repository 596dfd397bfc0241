// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class L0 {
    public static void a(z8 target, U0_2 data) {}
}
