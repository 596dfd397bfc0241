// Stand-in for the Doodle Mobile ads helper SDK (closed): the base of one banner unit. No banner unit is created here.
package com.doodlemobile.helper;

public abstract class BannerBase {
    protected BannerManager bannerHelper;
    protected int index;
    protected int bufferIndex;
    protected int state;

    public abstract void create(BannerConfig config, int index, DoodleAdsListener listener, BannerManager bannerHelper);

    public abstract void destroy();

    public abstract boolean isLoaded();

    public abstract boolean isShowing();

    public abstract void load();

    public abstract boolean show(boolean show);
}
