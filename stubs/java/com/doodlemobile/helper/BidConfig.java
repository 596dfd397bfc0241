// Stand-in for the Doodle Mobile ads helper SDK (closed): a unit config, as a bidding unit reads it.
package com.doodlemobile.helper;

public abstract class BidConfig {
    public AdsType type;
    public String id;
    public String placement;
    public float ecpmUpLoad;

    public String getId() {
        return id;
    }

    public String getPlacement() {
        return placement;
    }

    public AdsType getAdsType() {
        return type;
    }

    public float getEcpmUpLoad() {
        return ecpmUpLoad;
    }
}
