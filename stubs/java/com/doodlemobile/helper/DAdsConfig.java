// Stand-in for the Doodle Mobile ads helper SDK (closed): one interstitial/video unit config.
package com.doodlemobile.helper;

public class DAdsConfig extends BidConfig {
    public int bidIndex;
    public float ecpm;
    /** The winning bid's encrypted CPM and currency, kept for the revenue reports. */
    public String encryped_ecpm;
    public String currency;

    public DAdsConfig(AdsType type, String id, String placement, int bidIndex, float ecpm, float ecpmUpLoad, Object extra) {
        this(type, id, placement, ecpm, ecpmUpLoad);
        this.bidIndex = bidIndex;
    }

    public DAdsConfig(AdsType type, String id, String placement, float ecpm, float ecpmUpLoad) {
        this.type = type;
        this.id = id;
        this.placement = placement;
        this.ecpm = ecpm;
        this.ecpmUpLoad = ecpmUpLoad;
    }
}
