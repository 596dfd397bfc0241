// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class k9 {
    public static void a(m9 target, boolean flag, k9 listener, v9 view) {}
}
