// Stand-in for the Doodle Mobile ads helper SDK (closed): one banner unit config. The app supplies none.
package com.doodlemobile.helper;

public class BannerConfig implements BidConfig {
    public AdsType type;
    public String id;
    public String placement;
    public boolean isBottomCenter;
    public float ecpmUpLoad;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public AdsType getAdsType() {
        return type;
    }

    @Override
    public float getEcpmUpLoad() {
        return ecpmUpLoad;
    }
}
