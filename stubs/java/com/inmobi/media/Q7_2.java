// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class Q7_2 {
    public static void b(android.os.Bundle bundle, String key) {}
}
