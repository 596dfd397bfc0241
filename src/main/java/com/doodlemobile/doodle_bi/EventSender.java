/*
 * Wraps a batch of EventRecords with the device, app and session facts held in its public fields
 * and queues the result for upload. Callers fill the fields, url and httpClient before calling
 * send, which reads them at call time. The advertising id comes from AdEventRecorder.instance and
 * the session id from DoodleBI, so both must exist first. Uploads run one at a time on a
 * single-thread executor through EventLogTask.
 */
package com.doodlemobile.doodle_bi;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import event.EventRecord;
import event.EventReport;

public final class EventSender {
    /**
     * Shared instance; SessionUpdateTask checks it for null before sending.
     */
    public static EventSender instance;

    public String deviceModel;
    public String osVersion;

    public String language;
    public String timezone;

    public String sessionKey;

    public int batteryLevel;
    public String userId;

    public int currentLevel;
    public int sessionCount;
    public int maxLevel;

    public boolean firstLaunch;

    public String sdkVersion;

    public String appVersion;
    public String appKey;
    public String bundleId;
    public String gameId;
    /**
     * Sent as the report's channel, not as a version field.
     */
    public String abVersion;

    public String networkType;

    // Device and attribution facts DoodleBI.onCreate fills in.
    public String deviceName;
    public String deviceType;
    public String manufacturer;
    public String installDate;
    public String msKey;
    public String cmpKey;
    public String deviceId;
    public int timezoneOffset;
    public int totalMemoryGb;
    public int largeMemoryClass;
    public int sdkInt;
    public boolean is64Bit;

    public String url;
    public OkHttpClient httpClient;

    /**
     * One thread, so reports go out in the order send was called.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The report is fully built even when reporting is not allowed; the permission check only
     * decides whether it is queued, so a disallowed batch is dropped, not stored.
     */
    public final void send(List<EventRecord> rawEvent) {
        EventReport eventRecordParams = new EventReport(gameId, rawEvent);
        eventRecordParams.setUserId(userId);
        // Requires AdEventRecorder.instance to be set; the advertising id itself may still be
        // null.
        eventRecordParams.setGadId(AdEventRecorder.instance.advertisingId);
        eventRecordParams.setSessionId(DoodleBI.getInstance().getCurrSessionID());
        eventRecordParams.setSessionKey(sessionKey);
        eventRecordParams.setSdkVersion(sdkVersion);
        eventRecordParams.setAppVersion(appVersion);
        // Protocol version from the DoodleBI constant, separate from sdkVersion and appVersion.
        eventRecordParams.setVersion(DoodleBI.BI_VERSION);
        eventRecordParams.setLevel(currentLevel);
        eventRecordParams.setNetworkType(networkType);
        eventRecordParams.setDeviceModel(deviceModel);
        eventRecordParams.setOsVersion(osVersion);
        eventRecordParams.setLanguage(language);
        eventRecordParams.setTimezone(timezone);
        eventRecordParams.setAppKey(appKey);
        eventRecordParams.setBundleId(bundleId);
        eventRecordParams.setChannel(abVersion);

        eventRecordParams.setSessionCount(sessionCount);
        eventRecordParams.setMaxLevel(maxLevel);
        eventRecordParams.setBatteryLevel(batteryLevel);
        eventRecordParams.setFirstLaunch(firstLaunch);
        eventRecordParams.setDeviceName(deviceName);
        eventRecordParams.setDeviceType(deviceType);
        eventRecordParams.setManufacturer(manufacturer);
        eventRecordParams.setInstallDate(installDate);
        eventRecordParams.setMediaSource(msKey);
        eventRecordParams.setCampaign(cmpKey);
        eventRecordParams.setDeviceId(deviceId);
        eventRecordParams.setTimezoneOffset(timezoneOffset);
        eventRecordParams.setTotalMemoryGb(totalMemoryGb);
        eventRecordParams.setLargeMemoryClass(largeMemoryClass);
        eventRecordParams.setSdkInt(sdkInt);
        eventRecordParams.setIs64Bit(is64Bit);

        if (!BiConfig.instance.isReportAllowed()) {
            return;
        }

        EventLogTask task = new EventLogTask(this, eventRecordParams);

        executor.execute(task);
    }

}
