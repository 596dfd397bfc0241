/*
 * Acts as the ad SDK's callback and configuration provider. It hands out interstitial and
 * rewarded-video placement lists, decides whether an interstitial may show, and turns close and
 * eCPM callbacks into app effects. showInterstitial stores a pending action, and
 * onInterstitialAdClosed later runs it once and clears it, so the two pair up around a single ad.
 * The first interstitial's eCPM is saved under "first_inter_value", and both config getters read
 * it to choose between the normal and the high-value AdMob unit. Video closes are reported by
 * posting true to liveData, and most other callbacks are empty.
 */
package app.ads;

import analytics.Analytics;

import app.core.AnalyticsLogger;
import app.dialog.ActionRunnable;
import app.util.AppUtils;
import app.util2.AppHelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.doodlemobile.helper.AdFormatType;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.DoodleAdsMaxAmazonListener;
import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.ui.widget.activity.BaseActivity;

import java.util.Collections;

public final class AdsController implements DoodleAdsListener {
    /**
     * AdsInitListener reads this handle when ads initialization completes and passes it to
     * DoodleAds.onCreate, so it needs to be assigned by then.
     */
    public static AdsController instance;

    /**
     * Holds "first_inter_value". onInterstitialAdEcpm writes it once, and both config getters read
     * it.
     */
    public SharedPreferences prefs;
    public BaseActivity activity;
    /**
     * Wall-clock millis of the last interstitial attempt that passed the picture-count gate; it
     * drives the 25-second cooldown.
     */
    public long lastShowTime;
    /**
     * Action to run after the shown interstitial closes. It is set only when a show is actually
     * requested and is cleared after it runs.
     */
    public ActionRunnable pendingAction;
    /**
     * Receives TRUE each time a rewarded video closes. postValue lets this callback arrive on any
     * thread.
     */
    public MutableLiveData<Boolean> liveData;
    public boolean reloadPending;

    /**
     * Returns true only when a show was requested, and on false the action is neither stored nor
     * run here. The gates run in order: at least 4 finished pictures in AppUtils.prefs, then 25
     * seconds since lastShowTime, then an interstitial ready in DoodleAds.
     */
    public final boolean showInterstitial(ActionRunnable action, String adPoint) {
        if (AppUtils.prefs.getInt("fin_pic_count", 0) < 4) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastShowTime < 25 * 1000) {
            return false;
        }
        // The time is stamped before the readiness check, so a call that finds no ad ready still
        // starts a new 25-second window. For example, a call at t=30s with nothing ready makes
        // calls fail until t=55s.
        lastShowTime = System.currentTimeMillis();

        if (!DoodleAds.hasInterstitialAdsReady()) {
            return false;
        }

        // The action is stored before the show so the close callback can find it. A later
        // successful show replaces an action that has not run yet.
        pendingAction = action;
        if (Analytics.isEnabled()) {
            AnalyticsLogger.getInstance().logEvent(
                    "inter_show",
                    2,
                    Collections.emptyMap(),
                    true,
                    true,
                    adPoint
            );
        }
        AppHelper.adPoint = adPoint;
        DoodleAds.showInterstitial();
        return true;
    }

    /**
     * Builds a fresh list on each call: a Facebook bidder entry followed by an AdMob entry. The
     * AdMob unit depends on the saved first eCPM: 0.07 meets the 0.05 threshold and picks the HIGH
     * unit, while 0.03, or the unset default of 0, picks the normal one.
     */
    @Override
    public final DAdsConfig[] getInterstitialConfigs() {
        final String allBidPlacementId = "YOUR_FACEBOOK_APP_ID";
        final String admobInterstitialPlacementId;
        // Higher-value unit once the first interstitial earned enough
        if (prefs.getFloat("first_inter_value", 0F) >= 0.05F) {
            admobInterstitialPlacementId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_HIGH";
        } else {
            admobInterstitialPlacementId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        }

        final DAdsConfig facebookBidderAdsConfig = new DAdsConfig(AdsType.FacebookBidder, allBidPlacementId, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID", -1, (float) 0, (float) -90, null);
        DAdsConfig admobAdsConfig = new DAdsConfig(AdsType.Admob, admobInterstitialPlacementId, null, (float) 90, (float) 90);

        return new DAdsConfig[]{facebookBidderAdsConfig, admobAdsConfig};
    }

    /**
     * Uses the same selection as getInterstitialConfigs but with video placements. The choice
     * still rests on the interstitial's saved eCPM, not on a video one.
     */
    @Override
    public final DAdsConfig[] getVideoAdsConfigs() {
        final String allBidPlacementId = "YOUR_FACEBOOK_APP_ID";
        final String admobVideoPlacementId;
        if (prefs.getFloat("first_inter_value", 0F) >= 0.05F) {
            admobVideoPlacementId = "YOUR_ADMOB_VIDEO_UNIT_ID_HIGH";
        } else {
            admobVideoPlacementId = "YOUR_ADMOB_VIDEO_UNIT_ID";
        }

        final DAdsConfig facebookBidderAdsConfig = new DAdsConfig(AdsType.FacebookBidder, allBidPlacementId, "YOUR_FACEBOOK_VIDEO_PLACEMENT_ID", -1, (float) 0, (float) -90, null);
        DAdsConfig admobAdsConfig = new DAdsConfig(AdsType.Admob, admobVideoPlacementId, null, (float) 90, (float) 90);

        return new DAdsConfig[]{facebookBidderAdsConfig, admobAdsConfig};
    }

    /**
     * An empty array means this listener supplies no AdMob banner entries.
     */
    @Override
    public final BannerConfig[] getAdmobBannerConfigs() {
        return new BannerConfig[0];
    }

    @Override
    public final String getApsAppKey() {
        return null;
    }

    /**
     * Gives the APS AdMob adapter for every format and ignores adFormatType.
     */
    @Override
    public final Class getCustomEventAdapterClass(AdFormatType adFormatType) {
        return APSAdMobCustomEvent.class;
    }

    /**
     * Returns the same 320x50 banner request bundle for one slot, whatever format is asked for.
     */
    @Override
    public final Bundle getCustomEventExtrasBundle(AdFormatType adFormatType) {
        return DTBAdUtil.createAdMobBannerRequestBundle("YOUR_APS_SLOT_UUID", 320, 50);
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Returns the application context from CBApp, while getActivity returns the activity field,
     * which stays null until assigned.
     */
    @Override
    public final Context getContext() {
        return CBApp.context;
    }

    @Override
    public final void onAdaptiveBannerHeight(int heightDp) {
    }

    @Override
    public final void onBannerClicked(AdsType adsType) {
    }

    @Override
    public final void onBannerLoaded() {
    }

    @Override
    public final void onFacebookInterstitialDismissed() {
    }

    @Override
    public final void onFacebookInterstitialDisplayed() {
    }

    @Override
    public final void onFacebookLoggingImpression(AdsType adsType, float ecpm, String ecpmId, String logId, String creativeId, String advertiserName) {
    }

    @Override
    public final void onFacebookVideoClosed() {
    }

    @Override
    public final void onFacebookVideoCompleted() {
    }

    @Override
    public final void onFacebookVideoLoggingImpression(AdsType adsType, float ecpm, String ecpmId, String logId, String creativeId, String advertiserName) {
    }

    @Override
    public final void onInterstitialAdClicked(AdsType adsType) {
    }

    /**
     * Runs and then clears the action stored by showInterstitial, so a second close callback
     * without a new show does nothing.
     */
    @Override
    public final void onInterstitialAdClosed() {
        if (pendingAction != null) {
            pendingAction.run();
        }
        pendingAction = null;
    }

    /**
     * Maps the network to a log name, with both Facebook types becoming "facebook" and unlisted
     * types "UNKNOWN". It then logs the show with the video flag false.
     */
    @Override
    public final void onInterstitialAdEcpm(AdsType adsType, float ecpm, String placementId, String unitName, String accuracy, String creativeId, String ecpmId) {
        String network;
        switch (adsType) {
            case Admob:
                network = "admob";
                break;
            case UnityAds:
                network = "unity";
                break;
            case IronSource:
                network = "iron_source";
                break;
            case Vungle:
                network = "vungle";
                break;
            case Facebook:
            case FacebookBidder:
                network = "facebook";
                break;
            default:
                network = "UNKNOWN";
                break;
        }
        AppHelper.logAdShow(network, ecpmId, ecpm, false);

        // Only the first interstitial's value is stored
        if (prefs.getFloat("first_inter_value", 0F) != 0F) {
            return;
        }

        // An eCPM of 0 cannot be told apart from unset. If the first value is 0, the next one is
        // stored instead; for example, 0 then 0.06 leaves 0.06.
        prefs.edit().putFloat("first_inter_value", ecpm).apply();
    }

    @Override
    public final void onInterstitialAdLoadError(AdsType adsType, int code) {
    }

    @Override
    public final void onInterstitialAdLoaded() {
    }

    @Override
    public final void onInterstitialAdShowed(AdsType adsType) {
    }

    @Override
    public final void onLoadMaxAmazonBanner(DoodleAdsMaxAmazonListener listener) {
    }

    @Override
    public final void onMaxInterstitialAdLoadedEcpm(double ecpm) {
    }

    @Override
    public final void onShowAmazonInterstitial(float width, float height) {
    }

    @Override
    public final void onShowAmazonVideo(float width, float height) {
    }

    @Override
    public final void onVideoAdLoadError(AdsType adsType, int code) {
    }

    @Override
    public final void onVideoAdsClicked(AdsType adsType) {
    }

    /**
     * Posts TRUE on every close, whatever adsType is and whether or not the video was completed.
     */
    @Override
    public final void onVideoAdsClosed(AdsType adsType) {
        liveData.postValue(Boolean.TRUE);
    }

    /**
     * Uses the same network mapping as interstitials but logs with the video flag true. Nothing is
     * saved to prefs here.
     */
    @Override
    public final void onVideoAdsEcpm(AdsType adsType, float ecpm, String placementId, String unitName, String accuracy, String creativeId, String ecpmId) {
        String network;
        switch (adsType) {
            case Admob:
                network = "admob";
                break;
            case UnityAds:
                network = "unity";
                break;
            case IronSource:
                network = "iron_source";
                break;
            case Vungle:
                network = "vungle";
                break;
            case Facebook:
            case FacebookBidder:
                network = "facebook";
                break;
            default:
                network = "UNKNOWN";
                break;
        }
        AppHelper.logAdShow(network, ecpmId, ecpm, true);
    }

    @Override
    public final void onVideoAdsReady(AdsType adsType) {
    }

    @Override
    public final void onVideoAdsShowed(AdsType adsType) {
    }

    @Override
    public final void onVideoAdsShowedFailed(AdsType adsType) {
    }

    @Override
    public final void onVideoAdsSkipped(AdsType adsType) {
    }

    @Override
    public final void onVideoShowStart(AdsType adsType) {
    }
}
