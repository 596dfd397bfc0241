// Stand-in for the Doodle Mobile ads helper SDK (closed): the interstitial units' owner. No interstitial unit is created here, so it hears nothing.
package com.doodlemobile.helper;

public class InterstitialManager {
    public void onAdLoadFailed(AdsType type, int code, int depth) {
    }

    public void checkShowOnLoaded(int depth) {
    }

    public void clearShowOnLoaded() {
    }

    public void onInterstitialAdClosed() {
    }

    public void onFacebookInterstitialDismissed() {
    }

    public void onFacebookInterstitialDisplayed() {
    }

    public void onFacebookLoggingImpression(AdsType type, float ecpm, String encryptedEcpm, String currency, String placement) {
    }

    public void onInterstitialAdShowed(AdsType type) {
    }

    public void onInterstitialAdEcpm(AdsType type, float ecpm, String encryptedEcpm, String currency, String placement, String accuracy) {
    }
}
