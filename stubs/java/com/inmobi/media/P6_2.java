// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class P6_2 {
    public static void a(java.util.LinkedHashMap map, L6_2 data) {}
}
