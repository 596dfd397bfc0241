/*
 * Turns incoming FCM data messages into NotificationBean records, then either shows them at once
 * through AppManager's notifier or schedules them through AppUtils. Required keys are checked in a
 * chain in which each step runs only if every earlier one passed, so a single missing key rejects
 * the whole message. Optional keys are then copied without any check. Parse errors and other
 * exceptions are caught and printed, so a malformed message is dropped without posting anything.
 */
package com.zenvonia.push.fcm;

import bundle.BundleHelper;

import com.doodlemobile.helper.DoodleAds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import manager.AppManager;

import media.pipeline.NotificationBean;

import app.util.AppUtils;

public class DoodlePushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // Every data entry is logged before validation, including entries of messages that are
        // later rejected.
        for (String key : data.keySet()) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodlePushService", "FCM receive message " + key + " " + data.getOrDefault(key, null));
        }
        try {
            // 判断参数是否足够
            NotificationBean notificationBean = new NotificationBean();
            // paramEnough becomes true only when doodle_push_name is present. It turns false at
            // the first missing required key and stays false for every later check.
            boolean paramEnough = false;
            if (BundleHelper.hasKey(data, "doodle_push_name")) {
                notificationBean.key = data.getOrDefault("doodle_push_name", null);
                paramEnough = true;
            }
            if (paramEnough && BundleHelper.hasKey(data, "doodle_push_type")) {
                // A type value that is not numeric throws NumberFormatException, and the outer
                // catch then drops the message.
                notificationBean.type = Integer.parseInt(data.getOrDefault("doodle_push_type", null));
            } else paramEnough = false;
            if (paramEnough && BundleHelper.hasKey(data, "doodle_push_channel")) {
                notificationBean.channel = data.getOrDefault("doodle_push_channel", null);
            } else paramEnough = false;
            if (paramEnough && BundleHelper.hasKey(data, "doodle_push_small_icon")) {
                notificationBean.smallIcon = data.getOrDefault("doodle_push_small_icon", null);
            } else paramEnough = false;
            if (paramEnough && BundleHelper.hasKey(data, "doodle_push_title")) {
                notificationBean.title = data.getOrDefault("doodle_push_title", null);
            } else paramEnough = false;
            if (paramEnough && BundleHelper.hasKey(data, "doodle_push_text")) {
                notificationBean.text = data.getOrDefault("doodle_push_text", null);
            } else paramEnough = false;
            // Only the presence of doodle_push_is_immediate is checked. When it is present, when
            // is set to now and doodle_push_schedule_time is not required, but a message missing
            // an earlier required key is still rejected.
            boolean isImmediate = BundleHelper.hasKey(data, "doodle_push_is_immediate");
            if (isImmediate) {
                notificationBean.when = System.currentTimeMillis();
            } else if (paramEnough && BundleHelper.hasKey(data, "doodle_push_schedule_time")) {
                notificationBean.when = Long.parseLong(data.getOrDefault("doodle_push_schedule_time", null));
            } else paramEnough = false;
            if (!paramEnough) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodlePushService", "Message Data not Complete!!!");
                return;
            }
            notificationBean.largeIcon = data.getOrDefault("doodle_push_large_icon", null);
            notificationBean.bigImage = data.getOrDefault("doodle_push_big_image", null);
            notificationBean.payload = data.getOrDefault("doodle_push_payload", null);
            // Each flag is true when its key is present, whatever the value is.
            notificationBean.showOnlyInBackground = data.containsKey("doodle_push_bg_only");
            notificationBean.shouldPostpone = data.containsKey("doodle_push_should_pp");
            // With no doodle_push_pp_time, the postpone time is 0.
            notificationBean.postponeTimeMS = Long.parseLong(data.getOrDefault("doodle_push_pp_time", "0"));
            // Immediate messages go straight to the notifier; all others are handed to AppUtils
            // with the parsed when time.
            if (isImmediate) {
                AppManager.instance.notifier.showNotification(getApplicationContext(), notificationBean);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodlePushService", "Show noti immediately");
            } else {
                AppUtils.scheduleNotification(getApplicationContext(), notificationBean);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodlePushService", "Show noti scheduled");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged and is not stored or sent anywhere.
        DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodlePushService", "FCM token: " + token);
    }
}
