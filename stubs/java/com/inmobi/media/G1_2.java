// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class G1_2 {
    public static void a(G1_2 target, com.inmobi.ads.InMobiAudio audio) {}

    public static void a(G1_2 target, com.inmobi.ads.AdMetaInfo info) {}

    public static void b(G1_2 target, com.inmobi.ads.AdMetaInfo info) {}
}
