// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class J5_2 {
    public static void c() {}
}
