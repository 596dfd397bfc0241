/*
 * A Runnable bound to one ad view. For kind 1 it calls loadAd with the owner's adRequest as it
 * stands when run; any other kind does nothing.
 */
package tasks;

import app.ads.BannerAdManager;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Posted by BaseActivity to the banner retry handler once per slot: kind 1 starts the slot's first
 * load with the manager's shared request.
 */
public final class BannerLoadTask implements Runnable {
    public final int kind;
    public final BannerAdManager owner;
    public final AdManagerAdView adView;

    public BannerLoadTask(int kind, BannerAdManager owner, AdManagerAdView adView) {
        this.kind = kind;
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.adView.loadAd(this.owner.adRequest);
        }
    }
}
