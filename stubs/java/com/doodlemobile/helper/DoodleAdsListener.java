// Stand-in for the Doodle Mobile ads helper SDK (closed): the app's listener and config source (AdsController).
package com.doodlemobile.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface DoodleAdsListener {
    DAdsConfig[] getInterstitialConfigs();
    DAdsConfig[] getVideoAdsConfigs();
    BannerConfig[] getAdmobBannerConfigs();
    String getApsAppKey();
    Class getCustomEventAdapterClass(AdFormatType adFormatType);
    Bundle getCustomEventExtrasBundle(AdFormatType adFormatType);
    Activity getActivity();
    Context getContext();
    void onAdaptiveBannerHeight(int heightDp);
    void onBannerClicked(AdsType adsType);
    void onBannerLoaded();
    void onFacebookInterstitialDismissed();
    void onFacebookInterstitialDisplayed();
    void onFacebookLoggingImpression(AdsType adsType, float ecpm, String ecpmId, String logId, String creativeId, String advertiserName);
    void onFacebookVideoClosed();
    void onFacebookVideoCompleted();
    void onFacebookVideoLoggingImpression(AdsType adsType, float ecpm, String ecpmId, String logId, String creativeId, String advertiserName);
    void onInterstitialAdClicked(AdsType adsType);
    void onInterstitialAdClosed();
    void onInterstitialAdEcpm(AdsType adsType, float ecpm, String placementId, String unitName, String accuracy, String creativeId, String ecpmId);
    void onInterstitialAdLoadError(AdsType adsType, int code);
    void onInterstitialAdLoaded();
    void onInterstitialAdShowed(AdsType adsType);
    void onLoadMaxAmazonBanner(DoodleAdsMaxAmazonListener listener);
    void onMaxInterstitialAdLoadedEcpm(double ecpm);
    void onShowAmazonInterstitial(float width, float height);
    void onShowAmazonVideo(float width, float height);
    void onVideoAdLoadError(AdsType adsType, int code);
    void onVideoAdsClicked(AdsType adsType);
    void onVideoAdsClosed(AdsType adsType);
    void onVideoAdsEcpm(AdsType adsType, float ecpm, String placementId, String unitName, String accuracy, String creativeId, String ecpmId);
    void onVideoAdsReady(AdsType adsType);
    void onVideoAdsShowed(AdsType adsType);
    void onVideoAdsShowedFailed(AdsType adsType);
    void onVideoAdsSkipped(AdsType adsType);
    void onVideoShowStart(AdsType adsType);
}
