// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class sa {
    public static void a(com.inmobi.commons.core.configs.AdConfig.OmidConfig config, int position, X9 tracker, int count) {}
}
