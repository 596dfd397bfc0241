// Stand-in for the Doodle Mobile ads helper SDK (closed mediation library, not served by any registry).
// No ad is ever loaded: interstitials and videos are never ready, show calls do nothing, and no
// listener callback (close, reward, eCPM) is sent on its own. Only a test's own call may set
// interstitialReady or videoReady, then close a shown interstitial (closeInterstitial), finish a
// shown video (finishVideo) or report the shown ad's eCPM (reportEcpm).
package com.doodlemobile.helper;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;

public final class DoodleAds {
    public static String LogMainTitle = "DoodleAds";

    public enum VideoShowStrategy { FirstFirst }

    public static DoodleAdsListener listener;
    /**
     * Revenue listener of the BI part (AdEventRecorder), fetched at onCreate through the BI part's
     * hook DoodleBI.configBiListener; called only on an impression, and none happens here.
     */
    public static DoodleBiListener biListener;
    public static VideoShowStrategy videoShowStrategy = VideoShowStrategy.FirstFirst;
    /** Bidding units ask for test bids; off. */
    public static boolean DebugBiddingTestMode;
    /** Bidding units bid again on every load, even with an ad in hand; off. */
    public static boolean ForceBiddingEveryTime;

    private DoodleAds() {
    }

    public static void logInfo(String title, String tag, String msg) {
        Log.i(title, tag + ": " + msg);
    }

    public static void onCreate(Context context, DoodleAdsListener adsListener, HashSet<String> initializedSdks) {
        listener = adsListener;
        try {
            java.lang.reflect.Method hook = Class.forName("com.doodlemobile.doodle_bi.DoodleBI").getDeclaredMethod("configBiListener");
            hook.setAccessible(true);
            biListener = (DoodleBiListener) hook.invoke(null);
        } catch (ReflectiveOperationException e) {
            logInfo(LogMainTitle, "DoodleAds", "no BI listener: " + e);
        }
        logInfo(LogMainTitle, "DoodleAds", "onCreate (stand-in, no ads) after " + initializedSdks);
    }

    public static void onCreate(Context context, DoodleAdsListener adsListener) {
        onCreate(context, adsListener, new HashSet<String>());
    }

    public static void setVideoShowStrategy(VideoShowStrategy strategy) {
        videoShowStrategy = strategy;
    }

    /** An interstitial is ready; only a test sets it. */
    public static boolean interstitialReady;
    public static boolean interstitialShowing;

    public static boolean hasInterstitialAdsReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialShowing = interstitialReady;
        interstitialReady = false;
    }

    /** A test's call: the interstitial shown is closed. */
    public static void closeInterstitial() {
        if (!interstitialShowing) return;
        interstitialShowing = false;
        if (listener != null) listener.onInterstitialAdClosed();
    }

    /** A test's call: the ad shown (interstitial, else video) earned ecpm, told to the app and the BI part. */
    public static void reportEcpm(AdsType type, float ecpm, String accuracy) {
        if (interstitialShowing) {
            if (listener != null) listener.onInterstitialAdEcpm(type, ecpm, "", "", accuracy, "", accuracy);
            if (biListener != null) biListener.onInterstitialAdEcpm(type, ecpm, accuracy, "", type.name(), "");
        } else if (videoShowing) {
            if (listener != null) listener.onVideoAdsEcpm(type, ecpm, "", "", accuracy, "", accuracy);
            if (biListener != null) biListener.onVideoAdsEcpm(type, ecpm, accuracy, "", type.name(), "");
        }
    }

    /** A rewarded video is ready; only a test sets it. */
    public static boolean videoReady;
    private static boolean videoShowing;

    public static boolean isVideoAdsReady() {
        return videoReady;
    }

    public static void showVideoAds() {
        videoShowing = videoReady;
        videoReady = false;
    }

    /** A test's call: the video shown is watched to its end and closed. */
    public static void finishVideo() {
        if (!videoShowing) return;
        videoShowing = false;
        if (listener != null) listener.onVideoAdsClosed(AdsType.Admob);
    }
}
