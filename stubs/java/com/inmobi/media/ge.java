// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class ge {
    public static void a(android.content.Intent intent, android.content.Context context) {}
}
