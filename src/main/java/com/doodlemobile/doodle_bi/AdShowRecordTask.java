/*
 * Runs on the recorder's executor to send one ad impression to the server. It maps the ad network
 * to a numeric code, builds an AdRecord, and reloads any unsent report from prefs. It then raises
 * each earlier record's attempt count, appends the new record and POSTs the whole report as JSON.
 * On HTTP 200 the stored report is cleared. On any other status, or on an exception, the report is
 * saved back through savePendingRecord, trimmed to five records, so the next task retries it.
 */
package com.doodlemobile.doodle_bi;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.SharedPreferences;
import android.os.Build;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;
import com.google.gson.Gson;

import config.AppConfig;
import app.ads.model.AdRecord;
import app.ads.model.AdReport;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class AdShowRecordTask implements Runnable{
    public final AdEventRecorder recorder;

    /**
     * When true, both the network code and the video flag are sent as -1, whatever the ad type.
     */
    public final boolean skipRecord;
    public final boolean video;
    /**
     * Holds the recorder's currentLevel in every call shown.
     */
    public final int adCount;
    public final AdsType adsType;
    public final float revenue;
    public final String adUnitName;
    public final String placement;
    public final boolean rewarded;
    public final String networkName;
    public final String adId;
    public final String mediationId;
    public final String extraInfo;

    public AdShowRecordTask(AdEventRecorder recorder, boolean skipRecord, boolean video, int adCount,
                            AdsType adsType, float revenue, String adUnitName,
                            String placement, boolean rewarded, String networkName,
                            String adId, String mediationId, String extraInfo) {
        this.recorder = recorder;
        this.skipRecord = skipRecord;
        this.video = video;
        this.adCount = adCount;
        this.adsType = adsType;
        this.revenue = revenue;
        this.adUnitName = adUnitName;
        this.placement = placement;
        this.rewarded = rewarded;
        this.networkName = networkName;
        this.adId = adId;
        this.mediationId = mediationId;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void run() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, "AdShowRecorder", "记录广告 1");

        // network code reported with the record; -1 marks a skipped record, -100 an unknown network
        int networkCode;
        int videoFlag = video ? 1 : 0;
        if (skipRecord) {
            networkCode = -1;
            videoFlag = -1;
        } else if (adsType != null) {
            // Facebook and FacebookBidder share code 2; any enum value not listed gets -100, the
            // same as a null type.
            switch (adsType) {
                case Admob:
                    networkCode = 0;
                    break;
                case UnityAds:
                    networkCode = 1;
                    break;
                case IronSource:
                    networkCode = 3;
                    break;
                case Vungle:
                    networkCode = 4;
                    break;
                case Facebook:
                case FacebookBidder:
                    networkCode = 2;
                    break;
                case MAX:
                    networkCode = 5;
                    break;
                default:
                    networkCode = -100;
                    break;
            }
        } else {
            networkCode = -100;
        }

        // Read when the task runs, not when it was queued.
        boolean recordFlag = AppConfig.adRecordFlag;
        int sdkInt = Build.VERSION.SDK_INT;
        AdRecord record = new AdRecord(networkCode, videoFlag, adCount, recorder.deviceId, revenue,
                adUnitName, placement, rewarded, DoodleBI.getInstance().getCurrSessionID(),
                recorder.abTestVersion, networkName, adId, mediationId, extraInfo, recordFlag, sdkInt);
        // setABVersion fills gameId, appKey and bundleId with the three extra A/B test values.
        record.setAbTestVersion1(recorder.gameId);
        record.setAbTestVersion2(recorder.appKey);
        record.setAbTestVersion3(recorder.bundleId);

        String pending = recorder.prefs.getString("AD_REQ_PENDING_RECORD_KEY2", "");
        Gson gson = new Gson();
        AdReport report;
        // An empty string means nothing is pending, so a fresh report is started.
        if (pending.length() > 0) {
            report = gson.fromJson(pending, new CachedRecordListTypeToken().getType());
        } else {
            report = new AdReport();
        }
        // Identity fields are overwritten on every send, so a retried report carries the current
        // ids, which may still be null if the advertising id fetch has not finished.
        report.setAndroidId(recorder.androidId);
        report.setGadId(recorder.advertisingId);
        report.setAfId(recorder.appsFlyerId);
        report.setAppId(recorder.packageName);
        // Each record carried over from earlier failed sends has its attempt count raised by one
        // before the new record is appended.
        for (Object pendingItem : report.getAdList()) {
            AdRecord pendingRecord = (AdRecord) pendingItem;
            pendingRecord.setAttempt(pendingRecord.getAttempt() + 1);
        }
        report.getAdList().add(record);

        String json = new Gson().toJson(report, new AdRecordListTypeToken().getType());
        DoodleAds.logInfo(DoodleAds.LogMainTitle, "AdShowRecorder", "记录广告 " + json);

        // The blocking call holds this executor thread, so later reports wait until it returns.
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            Request.Builder builder = new Request.Builder();
            builder.url(recorder.endpointUrl);
            builder.method("POST", body);
            Request okHttpRequest = builder.build();

            OkHttpClient httpClient = recorder.httpClient;
            Response response = httpClient.newCall(okHttpRequest).execute();

            // Only 200 counts as delivered; any other status, e.g. 204 or 500, keeps the report
            // for retry.
            if (response.code() != 200) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "AdShowRecorder", "记录广告 失败" + response.toString());
                recorder.savePendingRecord(report);
                return;
            }

            DoodleAds.logInfo(DoodleAds.LogMainTitle, "AdShowRecorder", "记录广告 成功" + response.toString());
            // Stored as an empty string, which matches the length check used when the report is
            // read back.
            SharedPreferences.Editor editor = recorder.prefs.edit();
            editor.putString("AD_REQ_PENDING_RECORD_KEY2", "");
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            DoodleAds.logInfo(DoodleAds.LogMainTitle, "AdShowRecorder", "记录广告 失败ex");
            // Exceptions such as I/O failures also keep the report for the next attempt.
            recorder.savePendingRecord(report);
        }
    }
}
