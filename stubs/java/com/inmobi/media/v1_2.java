// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class v1_2 {
    public static void b(k_2 target) {}
}
