// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class u6_2 {
    public static void x(u6_2 owner, AdMetaInfo info) {}

    public static void A(u6_2 owner, AdMetaInfo info) {}

    public static void y(u6_2 owner) {}

    public static void z(u6_2 owner) {}

    public static void B(u6_2 owner) {}
}
