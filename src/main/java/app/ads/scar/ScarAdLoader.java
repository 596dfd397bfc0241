/*
 * Builds and starts banner, interstitial and rewarded ad loaders, choosing between two loader
 * families by the sdkVariant fixed at construction. Each of the three entry points casts the
 * shared adConfig to the config type of the chosen family. It then wires a listener that wraps the
 * caller's handler and points back to the loader, and posts a task to the main thread through
 * AppHelper.postToMainThread instead of loading directly. adConfig must therefore hold the
 * matching config type before any load call. The adapterCallback from the constructor is handed to
 * every loader.
 */
package app.ads.scar;

import dispatch.LoaderTask;
import holder.Holder;
import scarcommon.AdLoadListener;
import adsapi.Key;
import scarconfigv1.ScarConfigV1;
import scarconfigv2.ScarConfigV2;
import scarv1.BannerListenerV1;
import scarv1.BannerLoaderV1;
import scarv1.InterstitialListenerV1;
import scarv1.RewardedListenerV1;
import scarv1.Value;
import scarv2.BannerListenerV2;
import scarv2.BannerLoaderV2;
import scarv2.FullscreenLoaderV2;
import scarv2.InterstitialListenerV2;
import scarv2.RewardedListenerV2;

import android.content.Context;
import android.support.v4.media.session.b_2;

import app.util2.AppHelper;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.concurrent.ConcurrentHashMap;

public final class ScarAdLoader implements e_2 {

    public b_2 mediaCallback;
    public AdLoadListener adLoadListener;
    public Object adConfig;
    /**
     * Created empty in the constructor; as a ConcurrentHashMap it can be read and written from
     * more than one thread without outside locking.
     */
    public final ConcurrentHashMap pendingAds;

    public ScarAdLoader(c_2 adapterCallback, int sdkVariant) {
        this.sdkVariant = sdkVariant;

        this.pendingAds = new ConcurrentHashMap<>();
        this.adapterCallback = adapterCallback;
    }

    /**
     * Banner load: sdkVariant 0 builds a BannerLoaderV1 and any other value a BannerLoaderV2. In
     * both cases the loader gets the banner view, the size and a fresh AdView before its listener
     * is attached and the task is posted.
     */
    @Override
    public final void a(Context context, BannerView bannerView, Key key, int width, int height, ScarBannerAdHandler handler) {
        switch (this.sdkVariant) {
            case 0:
                BannerLoaderV1 bannerLoaderV1 = new BannerLoaderV1(context, key, (ScarConfigV1) this.adConfig, this.adapterCallback, 0);
                bannerLoaderV1.bannerView = bannerView;
                bannerLoaderV1.width = width;
                bannerLoaderV1.height = height;
                bannerLoaderV1.adView = new AdView(context);
                bannerLoaderV1.listener = new BannerListenerV1(handler, bannerLoaderV1);
                AppHelper.postToMainThread(new LoaderTask(bannerLoaderV1, 19));
                return;
            default:
                BannerLoaderV2 bannerLoaderV2 = new BannerLoaderV2(context, key, (ScarConfigV2) this.adConfig, this.adapterCallback, 1);
                bannerLoaderV2.bannerView = bannerView;
                bannerLoaderV2.width = width;
                bannerLoaderV2.height = height;
                bannerLoaderV2.adView = new AdView(context);
                bannerLoaderV2.listener = new BannerListenerV2(handler, bannerLoaderV2);
                AppHelper.postToMainThread(new LoaderTask(bannerLoaderV2, 20));
                return;
        }
    }

    /**
     * Interstitial load: both families pass 0 as the last constructor argument, and the posted
     * Holder also receives this object, the loader and the key.
     */
    @Override
    public final void b(Context context, Key key, ScarInterstitialAdHandler handler) {
        switch (this.sdkVariant) {
            case 0:
                Value interstitialLoader = new Value(context, key, (ScarConfigV1) this.adConfig, this.adapterCallback, 0);
                interstitialLoader.listener = new InterstitialListenerV1(handler, interstitialLoader);
                AppHelper.postToMainThread(new Holder(this, interstitialLoader, key, 11));
                return;
            default:
                FullscreenLoaderV2 fullscreenLoaderV2 = new FullscreenLoaderV2(context, key, (ScarConfigV2) this.adConfig, this.adapterCallback, 0);
                fullscreenLoaderV2.listener = new InterstitialListenerV2(handler, fullscreenLoaderV2);
                AppHelper.postToMainThread(new Holder(this, fullscreenLoaderV2, key, 13));
                return;
        }
    }

    /**
     * Rewarded load follows the interstitial path with the same loader classes, but passes 1 as
     * the last constructor argument and attaches a rewarded listener.
     */
    @Override
    public final void c(Context context, Key key, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.sdkVariant) {
            case 0:
                Value rewardedLoader = new Value(context, key, (ScarConfigV1) this.adConfig, this.adapterCallback, 1);
                rewardedLoader.listener = new RewardedListenerV1(scarRewardedAdHandler, rewardedLoader);
                AppHelper.postToMainThread(new Holder(this, rewardedLoader, key, 12));
                return;
            default:
                FullscreenLoaderV2 fullscreenLoaderV2 = new FullscreenLoaderV2(context, key, (ScarConfigV2) this.adConfig, this.adapterCallback, 1);
                fullscreenLoaderV2.listener = new RewardedListenerV2(scarRewardedAdHandler, fullscreenLoaderV2);
                AppHelper.postToMainThread(new Holder(this, fullscreenLoaderV2, key, 14));
                return;
        }
    }

    /**
     * Any value other than 0 selects the V2 classes. A null adConfig passes the casts unchanged,
     * while a config of the other family makes the cast throw ClassCastException.
     */
    public final int sdkVariant;
    public final c_2 adapterCallback;

}
