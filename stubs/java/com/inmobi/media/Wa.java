// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class Wa {
    public static void a(Wa target, Ja data) {}
}
