// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class J7_2 {
    public static void a(J7_2 owner, L7_2 listener, boolean flag) {}
}
