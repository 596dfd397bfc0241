package com.doodlemobile.doodle_bi;

import I7.O_2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import event.EventRecord;
import event.EventReport;

/**
 * Holds device and session fields that are copied into every event report. All uploads run in
 * order on one background thread.
 */
public final class EventSender {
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
    public String channel;

    public String networkType;
    public String url;
    public O_2 httpClient;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void send(List<EventRecord> rawEvent) {
        EventReport eventRecordParams = new EventReport(gameId, rawEvent);
        eventRecordParams.setUserId(userId);
        // Reads the shared recorder, so AdEventRecorder.instance must be set before sending. The
        // ID stays null until the fetch task has stored one.
        eventRecordParams.setGadId(AdEventRecorder.instance.advertisingId);
        eventRecordParams.setSessionId(DoodleBI.getInstance().getCurrSessionID());
        eventRecordParams.setSessionKey(sessionKey);
        eventRecordParams.setSdkVersion(sdkVersion);
        eventRecordParams.setAppVersion(appVersion);
        eventRecordParams.setVersion(DoodleBI.BI_VERSION);
        eventRecordParams.setLevel(currentLevel);
        eventRecordParams.setNetworkType(networkType);
        eventRecordParams.setDeviceModel(deviceModel);
        eventRecordParams.setOsVersion(osVersion);
        eventRecordParams.setLanguage(language);
        eventRecordParams.setTimezone(timezone);
        eventRecordParams.setAppKey(appKey);
        eventRecordParams.setBundleId(bundleId);
        eventRecordParams.setChannel(channel);

        eventRecordParams.setSessionCount(sessionCount);
        eventRecordParams.setMaxLevel(maxLevel);
        eventRecordParams.setBatteryLevel(batteryLevel);
        eventRecordParams.setFirstLaunch(firstLaunch);

        // The report is fully built before this check, but when reporting is not allowed nothing
        // is queued and the events are discarded.
        if (!BiConfig.instance.isReportAllowed()) {
            return;
        }

        EventLogTask task = new EventLogTask(this, eventRecordParams);

        executor.execute(task);
    }

}
