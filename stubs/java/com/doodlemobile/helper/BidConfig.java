// Stand-in for the Doodle Mobile ads helper SDK (closed): what a bidding unit reads off its config.
package com.doodlemobile.helper;

public interface BidConfig {
    String getId();

    String getPlacement();

    AdsType getAdsType();

    float getEcpmUpLoad();
}
