// Stand-in for the Doodle Mobile ads helper SDK (closed): revenue callbacks for the BI part (AdEventRecorder).
package com.doodlemobile.helper;

public interface DoodleBiListener {
    void onInterstitialAdShowed(AdsType type);
    void onVideoAdsShowed(AdsType type);
    void onVideoAdsEcpm(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId);
    void onInterstitialAdEcpm(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId);
    void onFacebookLoggingImpression(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId);
    void onFacebookVideoLoggingImpression(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId);
}
