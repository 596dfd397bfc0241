// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class C0_2 {
    public static void a(D0_2 owner, byte value) {}
}
