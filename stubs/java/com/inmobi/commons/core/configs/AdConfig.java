// Stand-in for InMobi internal ad config, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class OmidConfig {
    }
}
