/*
 * Answers three interfaces with fixed behaviour and posts push notifications. parseConfig ignores
 * its JSON and returns a retry policy expiring in one hour. The codec methods forward to the
 * platform codec list or return constants. collapseRepeatedFrames shortens stack traces whose
 * frame cycles repeat. showNotification holds back background-only notifications while the app is
 * in the foreground, postponing or deleting their stored record. Otherwise it registers the
 * channel, builds a notification that opens the app's launch activity, posts it under an id taken
 * from the channel string and deletes the stored record.
 */
package push.notification;

import app.core.Options;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media3.common.C;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.work.r_2;

import com.zenvonia.push.data.PushDatabase;
import com.doodlemobile.helper.DoodleAds;

import java.util.HashMap;

import org.json.JSONObject;

import settings.FeatureFlags;
import settings.RetryPolicy;
import settings.SettingsParser;

import trace.FrameTrimmingStrategy;

import codec.CodecSelector;

import media.pipeline.NotificationBean;

import manager.AppManager;

import app.util.AppUtils;

import lookup.BundleHelper;

public final class DefaultNotificationShowManager implements SettingsParser, FrameTrimmingStrategy, CodecSelector {
    /**
     * Ignores request. The policy expires 3600000 ms, one hour, after the current time and uses
     * fixed flags and the numeric arguments 10.0, 1.2 and 60.
     */
    public static RetryPolicy createRetryPolicy(Options request) {
        r_2 sessionData = new r_2(8);
        FeatureFlags featureFlags = new FeatureFlags(true, false, false);
        return new RetryPolicy((System.currentTimeMillis() + 3600000), sessionData, featureFlags, 10.0d, 1.2d, 60);
    }

    @Override
    public RetryPolicy parseConfig(Options request, JSONObject jSONObject) {
        return createRetryPolicy(request);
    }

    @Override
    public boolean isFormatSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only for the "secure-playback" feature with "video/avc". The capabilities argument
        // is not consulted.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    public boolean isReady() {
        return true;
    }

    public void release() {
    }

    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] frames) {
        // Maps each frame to the index where it was last recorded. This lets a frame seen again be
        // checked as the start of a repeating cycle.
        HashMap lastSeen = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[frames.length];
        int groupCount = 1;
        int arrayIndex = 0;
        int lastIndex;
        for (int i = 0; i < frames.length; i = lastIndex + 1) {
            StackTraceElement frame = frames[i];
            int offset = 0;
            Integer previous = (Integer) lastSeen.get(frame);
            single:
            {
                if (previous != null) {
                    int cycleStart = previous.intValue();
                    // The candidate cycle is the run from the earlier occurrence up to i. It is
                    // compared against the equally long run starting at i, which must fit inside
                    // the array.
                    int cycleLength = i - cycleStart;
                    int cycleEnd = i + cycleLength;
                    if (cycleEnd <= frames.length) {
                        while (true) {
                            if (offset >= cycleLength) {
                                // the frames since the last occurrence repeat: keep them for the first ten groups only
                                int length = i - cycleStart;
                                if (groupCount < 10) {
                                    System.arraycopy(frames, i, trimmed, arrayIndex, length);
                                    arrayIndex += length;
                                    groupCount++;
                                }
                                // The loop resumes after the whole matched block, whether or not
                                // it was copied. For example, A B repeated twelve times (24
                                // frames) keeps ten A B pairs and returns 20 frames.
                                lastIndex = i + length - 1;
                                break single;
                            }
                            if (!frames[cycleStart + offset].equals(frames[i + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                trimmed[arrayIndex] = frames[i];
                arrayIndex++;
                // A frame copied on its own resets the count, so the next run of repeats may again
                // keep up to nine repeated blocks.
                groupCount = 1;
                lastIndex = i;
            }
            // Only the frame at i has its index updated. Frames inside a skipped block keep their
            // earlier index.
            lastSeen.put(frame, Integer.valueOf(i));
        }
        StackTraceElement[] result = new StackTraceElement[arrayIndex];
        System.arraycopy(trimmed, 0, result, 0, arrayIndex);
        // When nothing was dropped, the input array itself is returned rather than the copy.
        return arrayIndex < frames.length ? result : frames;
    }

    public int readSample(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int flags) {
        // Every call marks the buffer as the end of the stream and reports a buffer read, without
        // filling it.
        decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
        return C.RESULT_BUFFER_READ;
    }

    public int getPendingCount(long templateID) {
        return 0;
    }

    @Override
    public boolean isCapabilitiesSupported(String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    /**
     * Maps 7 to 6 and every other value, including 0 and negatives, to 3.
     */
    public int mapPriority(int priority) {
        if (priority == 7) {
            return 6;
        }
        return 3;
    }

    public void showNotification(Context context, NotificationBean notification) {
        // A background-only notification is held back while the app is in the foreground. With
        // shouldPostpone it is stored again at a later time and rescheduled. Otherwise its stored
        // record is deleted.
        if (AppManager.instance.inForeground && notification.showOnlyInBackground) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, "DefaultNotificationShowManager", "Noti won't show because process foreground");
            if (notification.shouldPostpone) {
                // For example, a when of 1000 with postponeTimeMS 60000 is stored and scheduled
                // for 61000.
                notification.when = notification.when + notification.postponeTimeMS;
                PushDatabase.instance.notificationDao().insertRecord(notification);
                AppUtils.scheduleNotification(context, notification);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "DefaultNotificationShowManager", "Noti postpone " + notification.postponeTimeMS);
            } else {
                PushDatabase.instance.notificationDao().deleteByKey(notification.key);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "DefaultNotificationShowManager", "Noti will never show");
            }
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Disabled notifications are only logged. The method still builds and posts the
        // notification.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, "DefaultNotificationShowManager", "Noti switch off");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = notification.channel;
            // The channel id doubles as the channel's visible name.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setVibrationPattern(new long[]{1000, 2000, 1000, 3000});
            // Registered once configured; later changes would not reach the system's copy.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notification.channel);
        // Requires the app to have a launcher activity. Otherwise getLaunchIntentForPackage
        // returns null and setFlags throws NullPointerException.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Opening the notification starts the launch activity in a fresh task, clearing any
        // existing one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (notification.payload != null) {
            launchIntent.putExtra("noti_payload", notification.payload);
        }
        // A data URI with the current millisecond and the key as action make this intent differ
        // under Intent.filterEquals. This stops FLAG_UPDATE_CURRENT with request code 0 from
        // overwriting another notification's pending intent.
        launchIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        launchIntent.setAction(notification.key);
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // only there.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setSmallIcon(BundleHelper.findResourceId(context, notification.smallIcon));
        notificationBuilder.setWhen(notification.when);
        notificationBuilder.setContentTitle(notification.title);
        notificationBuilder.setContentText(notification.text);
        notificationBuilder.setContentIntent(pendingIntent);
        // Tapping the notification also removes it from the shade.
        notificationBuilder.setAutoCancel(true);
        // For style 0, a large icon is taken from a resource. If the resource id resolves to 0,
        // the bitmap is loaded from the largeIcon URL instead.
        if (notification.type == 0) {
            String largeIcon = notification.largeIcon;
            if (largeIcon != null) {
                int iconId = BundleHelper.findResourceId(context, largeIcon);
                Bitmap bitmap = null;
                if (iconId == 0) {
                    bitmap = AppManager.instance.imageLoader.load(largeIcon);
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
                }
                notificationBuilder.setLargeIcon(bitmap);
            }
        }
        // Style 1 needs a bigImage. If loading returns null, the style is set with no picture.
        if (notification.type == 1 && notification.bigImage != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setBigContentTitle(notification.title);
            style.setSummaryText(notification.text);
            Bitmap picture = AppManager.instance.imageLoader.load(notification.bigImage);
            style.bigPicture(picture);
            notificationBuilder.setLargeIcon(AppManager.instance.imageLoader.load(notification.bigImage));
            notificationBuilder.setStyle(style);
        }
        // The id is the channel string's hashCode, so one channel shows one notification at a
        // time. The existing one is cancelled and the new one posted in its place.
        notificationManager.cancel(notification.channel.hashCode());
        notificationManager.notify(notification.channel.hashCode(), notificationBuilder.build());
        // The stored record is deleted only after posting, so the database no longer holds a
        // notification that has been shown.
        PushDatabase.instance.notificationDao().deleteByKey(notification.key);
        DoodleAds.logInfo(DoodleAds.LogMainTitle, "DefaultNotificationShowManager", "Shown noti " + notification.key);
    }
}
