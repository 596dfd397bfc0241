/*
 * Receives ad impression callbacks through DoodleBiListener and turns each one into a queued
 * server report plus revenue, count and lifetime-value milestones kept in SharedPreferences.
 * recordAdShown is the hub. When reporting is allowed it queues an AdShowRecordTask on the
 * single-thread executor. Then, on the calling thread, it updates the caches and counters and
 * fires DoodleBI events when thresholds are crossed. prefs must be set before any callback
 * arrives, because every path reads it. The queued task later reads the identity fields,
 * httpClient and endpointUrl, and calls savePendingRecord to keep a report that failed to send.
 */
package com.doodlemobile.doodle_bi;

import okhttp3.OkHttpClient;

import android.content.SharedPreferences;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleBiListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.model.AdReport;

public final class AdEventRecorder implements DoodleBiListener {
    /**
     * Shared instance: AdvertisingIdFetchTask writes the ids into it and EventSender reads the
     * advertising id from it.
     */
    public static AdEventRecorder instance;

    public final boolean enabled = true;

    public String appKey;
    public String bundleId;
    public String gameId;
    public OkHttpClient httpClient;
    public String endpointUrl;

    /**
     * One thread, so report tasks run one at a time in submit order and their read-modify-write of
     * the pending record key never interleaves.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public String abTestVersion = "";

    /**
     * Volatile so a write from the thread running AdvertisingIdFetchTask is seen by report tasks
     * on the executor thread; null until that task sets them.
     */
    public volatile String advertisingId = null;
    public volatile String androidId = null;

    public String appsFlyerId = null;
    public String packageName = null;
    public String deviceId = null;

    /**
     * Every listener callback passes this as the adCount argument, so the count on each record is
     * this value.
     */
    public int currentLevel = 0;

    public SharedPreferences prefs = null;

    /**
     * Count values at which LogAf7DaysAd fires; while null, seven-day counting is skipped and the
     * stored count does not advance.
     */
    public int[] af7DaysAdThreshold = null;

    /**
     * Choose which ad kind adds to the seven-day count: video shows need af7DaysTrackVideo,
     * non-video shows need af7DaysTrackInterstitial.
     */
    public boolean af7DaysTrackVideo = false;
    public boolean af7DaysTrackInterstitial = false;

    /**
     * Each entry keeps its counter in prefs under its toString(), so two behaviours with equal
     * thresholds share one key and both increment it on a single show.
     */
    public final ArrayList<AdditionalAdEventBehavior> additionalAdEventBehaviors = new ArrayList<>();

    /**
     * All milestone bookkeeping below runs on the caller's thread whether or not the report is
     * allowed; only the server report is queued.
     */
    public final void recordAdShown(boolean video, int adCount,
                       AdsType adsType, float revenue, String adUnitName,
                       String placement, boolean rewarded, String networkName,
                       String adId) {

        // enabled is a constant true, so only the report permission gates the task; skipRecord is
        // false, and mediationId and extraInfo are empty.
        if (enabled && (BiConfig.instance.isReportAllowed())) {
            AdShowRecordTask task = new AdShowRecordTask(this, false, video, adCount,
                    adsType, revenue, adUnitName, placement, rewarded,
                    networkName, adId, "", "");
            //执行

            executor.execute(task);


        }

        if (revenue > 0) {

            // Revenue accumulates until the cache reaches 0.01, then the whole sum is logged and
            // the cache reset; e.g. 0.004 stores 0.004, then 0.007 logs 0.011.
            float revenueCache = prefs.getFloat("TAIJI_TROAS_CACHE", 0.0f) + revenue;
            if (revenueCache >= 0.01f) {

                DoodleBI.getInstance().LogTaichiTroasFirebaseAdRevenueEvent(revenueCache);
                prefs.edit().putFloat("TAIJI_TROAS_CACHE", 0.0f).apply();

            } else {

                prefs.edit().putFloat("TAIJI_TROAS_CACHE", revenueCache).apply();
            }
        }
        // Same accumulate-and-flush scheme at 0.05 and 0.10 with separate keys, so one show feeds
        // three independent caches.
        recordTroas(revenue,0.05f,"TAIJI_TROAS_CACHE_005");
        recordTroas(revenue,0.10f,"TAIJI_TROAS_CACHE_01");

        if (revenue > 0) {
            // Logged on every positive show, with no caching.
            DoodleBI.getInstance().LogAroFirebaseAdRevenueEvent(revenue);
        }

        if (revenue > 0) {

            float revenueCache = prefs.getFloat("FBVO_TROAS_CACHE", 0.0f) + revenue;

            // Larger 0.2 bucket: e.g. a show of 0.15 is stored, then a show of 0.08 makes 0.23,
            // which is logged and the cache reset to zero.
            if (revenueCache >= 0.2f) {

                DoodleBI.getInstance().LogFbvoAppsflyerAdRevenueEvent(revenueCache);
                prefs.edit().putFloat("FBVO_TROAS_CACHE", 0.0f).apply();

            } else {

                prefs.edit().putFloat("FBVO_TROAS_CACHE", revenueCache).apply();
            }
        }

        // Called on every show, including zero revenue, unlike the guarded calls above.
        DoodleBI.getInstance().LogAfAdViewRevenueEvent(revenue);

        if (af7DaysAdThreshold == null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle,"AdShowRecorder", "af7DaysAdThreshold is null");
        } else if (System.currentTimeMillis() - BiConfig.instance.getFirstLaunchTime() <= 7*24*3600*1000) {
            int prefCount = prefs.getInt("AF_7_DAYS_AD_CACHE", 0);
            int newCount = prefCount;
            if (video && af7DaysTrackVideo) {
                newCount++;
            }
            if (!video && af7DaysTrackInterstitial) {
                newCount++;
            }
            // When neither flag matches the show kind, the count is not written and no threshold
            // is checked.
            if (newCount == prefCount) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle,"AdShowRecorder", "no increment " + video + " " + af7DaysTrackVideo + " " + af7DaysTrackInterstitial);
            } else {
                // Thresholds match the new count exactly, and the count rises by one per counted
                // show, so each fires once; e.g. thresholds {3,5} fire on the third and fifth
                // counted show.
                for (int threshold : af7DaysAdThreshold) {
                    if (threshold == newCount) {
                        DoodleBI.getInstance().LogAf7DaysAd(threshold);
                    }
                }
                prefs.edit().putInt("AF_7_DAYS_AD_CACHE", newCount).apply();
                DoodleAds.logInfo(DoodleAds.LogMainTitle,"AdShowRecorder", "finish " + newCount + " " + video + " " + af7DaysTrackVideo + " " + af7DaysTrackInterstitial);
            }
        }

        if (additionalAdEventBehaviors.isEmpty()) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle,"AdShowRecorder", "additionalAdEventBehaviors is empty");
        } else {
            for (AdditionalAdEventBehavior additionalAdEventBehavior : additionalAdEventBehaviors) {
                // Video shows are skipped for every behaviour, so only non-video shows count here.
                if (video) {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle,"AdShowRecorder", "Video should not log " + additionalAdEventBehavior.toString());
                    continue;
                }
                // The same seven-day window as above, written as 168 hours in a long expression.
                if (System.currentTimeMillis() - BiConfig.instance.getFirstLaunchTime() > 168 * 3600 * 1000L) {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle,"AdShowRecorder", "ad log exceed time limit " + additionalAdEventBehavior.toString());
                    continue;
                }
                // The increment is stored before thresholds are checked; exact matching makes each
                // threshold fire once.
                int newCount = prefs.getInt(additionalAdEventBehavior.toString(), 0) + 1;
                prefs.edit().putInt(additionalAdEventBehavior.toString(), newCount).apply();
                for (int threshold : additionalAdEventBehavior.thresholds) {
                    if (newCount == threshold) {
                        DoodleBI.getInstance().LogAdditionalAfAd(threshold, 0, 168);
                        DoodleBI.getInstance()._LogAdditionalAfAd2(threshold, 0, 168);
                    }
                }
            }
        }

        // Lifetime value grows with every show, even after seven days, but the milestones below
        // fire only inside that window.
        float ltv = prefs.getFloat("dd_ltv", 0f) + revenue;
        prefs.edit().putFloat("dd_ltv", ltv).apply();

        if (System.currentTimeMillis() - BiConfig.instance.getFirstLaunchTime() <= 7*24*3600*1000) {

            // Truncated to whole cents; e.g. 0.257 becomes 25.
            int ltvCents = (int) (prefs.getFloat("dd_ltv", 0f) * 100);
            // Walks multiples of BI_LTV_THRESH up to BI_LTV_MAXIMUM and stops at the first one
            // above the current cents; each reached step not yet flagged is marked and logged, so
            // a jump past several steps logs them all at once.
            for (int i = DoodleBI.BI_LTV_THRESH; i <= DoodleBI.BI_LTV_MAXIMUM; i += DoodleBI.BI_LTV_THRESH) {
                if (ltvCents < i) {
                    break;
                }
                String key = String.format(Locale.US, "dd_7d_ltv_%d", i);
                boolean b = prefs.getBoolean(key, false);
                if (!b) {
                    prefs.edit().putBoolean(key, true).apply();
                }
                if (!b) {
                    DoodleBI.getInstance()._LogLtv(i, 7);
                }
            }
        }

        // Level-combined milestones are checked after every show, whatever its revenue.
        logLtvMilestones7d();
    }

    /**
     * Logs each reached pair of LTV step and level once, inside the seven-day window; it reads the
     * stored dd_ltv and dd_level, not currentLevel.
     */
    public final void logLtvMilestones7d(){
        if (System.currentTimeMillis() - BiConfig.instance.getFirstLaunchTime() <= 7*24*3600*1000) {
            int curLtv = (int) (prefs.getFloat("dd_ltv", 0f) * 100);
            // The early exit uses the plain LTV step, while the loop below steps by the separate
            // WITH_LEVEL constants.
            if (curLtv < DoodleBI.BI_LTV_THRESH) {
                return;
            }
            int curLevel = prefs.getInt("dd_level", 0);
            if (curLevel < DoodleBI.BI_LEVEL_MINIMUM) {
                return;
            }
            for (int i = DoodleBI.BI_LTV_THRESH_WITH_LEVEL; i <= DoodleBI.BI_LTV_MAXIMUM_WITH_LEVEL; i += DoodleBI.BI_LTV_THRESH_WITH_LEVEL) {
                if (curLtv < i) {
                    break;
                }
                // Every level from the minimum up to the stored level gets its own flag; e.g. with
                // step 10, minimum 1, cents 25 and level 2, the pairs (10,1), (10,2), (20,1) and
                // (20,2) are each logged once.
                for (int j = DoodleBI.BI_LEVEL_MINIMUM; j <= DoodleBI.BI_LEVEL_MAXIMUM; j++) {
                    if (curLevel < j) {
                        break;
                    }
                    boolean b = prefs.getBoolean(String.format(Locale.US, "dd_mix_7d_ltv_%d_level_%d", i, j), false);
                    if (!b) {
                        DoodleBI.getInstance()._LogLtvAndLevel(i, j, 7);
                        prefs.edit().putBoolean(String.format(Locale.US, "dd_mix_7d_ltv_%d_level_%d", i, j), true).apply();
                    }
                }
            }
        }
    }

    /**
     * Keeps only the last five records, dropping the oldest, so repeated failures cannot grow the
     * stored report without limit; e.g. seven records keep the last five.
     */
    public final void savePendingRecord(AdReport tmpReport) {
        if (tmpReport.getAdList().size() > 5) {
            tmpReport.setAdList(tmpReport.getAdList().subList(tmpReport.getAdList().size() - 5, tmpReport.getAdList().size()));
        }

        final Gson gson = new Gson();
        // Stored under the key that AdShowRecordTask reads back before its next send.
        final String finalReport = gson.toJson(tmpReport, new PendingRecordListTypeToken().getType());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("AD_REQ_PENDING_RECORD_KEY2", finalReport);
        editor.apply();
    }

    /**
     * Non-positive revenue leaves the cache untouched; otherwise the running sum is logged with
     * its target and reset once it reaches the target.
     */
    public final void recordTroas(float revenue, float target, String key) {
        if (revenue > 0) {
            float revenueCache = prefs.getFloat(key, 0.0f) + revenue;
            if (revenueCache >= target) {
                DoodleBI.getInstance().LogTaichiTroasFirebaseAdRevenueEvent2(revenueCache, target);
                prefs.edit().putFloat(key, 0.0f).apply();

            } else {
                prefs.edit().putFloat(key, revenueCache).apply();
            }

        }
    }

    /**
     * Show callbacks do nothing; recording is driven by the revenue callbacks below.
     */
    @Override
    public void onInterstitialAdShowed(AdsType type) {

    }

    @Override
    public void onVideoAdsShowed(AdsType type) {

    }

    @Override
    public void onVideoAdsEcpm(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId) {
        // Facebook and FacebookBidder return without recording; the Facebook logging callbacks
        // below record impressions with rewarded set to true.
        if (type==AdsType.Facebook || type==AdsType.FacebookBidder) {return;}

        // The ad id is forwarded only for MAX; format becomes adUnitName and unitId the placement.
        recordAdShown(true, currentLevel, type, revenue, format,
                unitId, false, adSourceName, type==AdsType.MAX?adUnitId:"");
    }

    @Override
    public void onInterstitialAdEcpm(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId) {
        if (type==AdsType.Facebook || type==AdsType.FacebookBidder) {return;}

        recordAdShown(false, currentLevel, type, revenue, format,
                unitId, false, adSourceName, type==AdsType.MAX?adUnitId:"");
    }

    @Override
    public void onFacebookLoggingImpression(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId) {
        // Records any type passed in, with no type filter and an empty ad id.
        recordAdShown(false, currentLevel, type, revenue, format,
                unitId, true, adSourceName, "");
    }

    @Override
    public void onFacebookVideoLoggingImpression(AdsType type, float revenue, String format, String unitId, String adSourceName, String adUnitId) {
        recordAdShown(true, currentLevel, type, revenue, format,
                unitId, true, adSourceName, "");
    }
}
