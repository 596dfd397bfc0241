// Stand-in for the Doodle Mobile ads helper SDK (closed): the base of one interstitial unit. No interstitial unit is created here.
package com.doodlemobile.helper;

public abstract class InterstitialBase {
    public InterstitialManager manager;
    public DoodleAdsListener listener;
    public DAdsConfig config;
    public int depth;
    /** 2 is loaded. */
    public int state;

    public abstract void create(DAdsConfig config, int depth, DoodleAdsListener listener, InterstitialManager manager);

    public void destroy() {
    }

    public abstract boolean isAdsNeedReload();

    public abstract boolean isLoaded();

    public abstract void load();

    public abstract boolean show();

    /** The unit's ad has loaded. */
    protected void onInterstitialLoaded() {
        state = 2;
    }

    protected void reloadAllHigherPriorityAds() {
    }
}
