// Stand-in for the Doodle Mobile ads helper SDK (closed): one banner unit config. The app supplies none.
package com.doodlemobile.helper;

public class BannerConfig extends BidConfig {
    public boolean isBottomCenter;
}
