// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class Wb {
    public static void c() {}
    public static void a() {}
}
