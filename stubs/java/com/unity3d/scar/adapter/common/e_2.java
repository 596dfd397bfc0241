// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a SCAR adapter, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.scar.adapter.common;

import adsapi.Key;
import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

public interface e_2 {
    /** Loads a banner. */
    void a(Context context, BannerView bannerView, Key key, int width, int height, ScarBannerAdHandler handler);

    /** Loads an interstitial. */
    void b(Context context, Key key, ScarInterstitialAdHandler handler);

    /** Loads a rewarded ad. */
    void c(Context context, Key key, ScarRewardedAdHandler handler);
}
