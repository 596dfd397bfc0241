/*
 * Custom-event adapter for Google Mobile Ads mediation. initialize reports success at once without
 * any setup. Both version queries report 0.0.0. Banner requests go to a BannerAdAdapter, which
 * receives the request configuration and the load callback and is started with loadAd.
 */
package com.doodlemobile.helper;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.telsaren.color.joy.helper.BannerAdAdapter;

import java.util.List;

@Keep
public class DDCustomEvent extends Adapter {

    public static final String DEGREE_OF_AWESOMENESS = "DegreeOfAwesomeness";
    public static final double SAMPLE_SDK_IMAGE_SCALE = 1.0;
    protected static final String TAG = "DDCustomEvent";
    /**
     * Keeps the banner loader referenced after loadBannerAd returns. Each banner request replaces
     * the previous loader.
     */
    private BannerAdAdapter bannerLoader;

    @Override
    public void initialize(
            Context context,
            InitializationCompleteCallback initializationCompleteCallback,
            List<MediationConfiguration> configurations) {
        // Success is reported without reading the context or the configurations.
        initializationCompleteCallback.onInitializationSucceeded();

    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Reports version 0.0.0 for the underlying SDK.
        return new VersionInfo(0,0,0);
    }

    @Override
    public VersionInfo getVersionInfo() {
        // Reports version 0.0.0 for this adapter.
        return new VersionInfo(0,0,0);
    }

    @Override
    public void loadInterstitialAd(
            @NonNull MediationInterstitialAdConfiguration adConfiguration,
            @NonNull
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    callback) {
    }

    @Override
    public void loadNativeAd(
            @NonNull MediationNativeAdConfiguration nativeConfiguration,
            @NonNull
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {

    }

    @Override
    public void loadRewardedAd(
            @NonNull MediationRewardedAdConfiguration adConfiguration,
            @NonNull
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {

    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback)
    {
        // The loader is given the mediation callback, so the result of the load is reported
        // through that loader rather than through this method.
        bannerLoader = new BannerAdAdapter(mediationBannerAdConfiguration, mediationAdLoadCallback);
        bannerLoader.loadAd();
    }
}
