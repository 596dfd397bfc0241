// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class N9 {
    public static void a(a9 target, d9 data) {}
}
