/*
 * Reacts to activity lifecycle events in one of four ways chosen by mode, each with its own target
 * type. Mode 0 walks a TaskStore's ScreenObserver list on start, resume, pause and stop: kind 0
 * observers get memory reports and layout listeners, and other kinds drive a SessionTracker that
 * times screens and foreground and background spells. Mode 1 keeps a deque of seen message ids
 * and, on create, logs analytics for notification-open intents. Mode 2 keeps a CBApp's count of
 * resumed activities and starts network updates after a gap. Other modes schedule a week of daily
 * notifications on create and clear all notifications on the first resume.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.doodlemobile.helper.DoodleAds;
import com.telsaren.color.joy.CBApp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import analytics.FirebaseAnalyticsHost;
import analytics.FirebaseAnalyticsLogger;
import analyticspolicy.AnalyticsPolicy;
import app.util.AppUtils;
import app.util2.ServiceRegistry;
import flags.FeatureFlags;
import manager.AppManager;
import media.pipeline.NotificationBean;
import schedule.DailySchedule;
import startup.IntentDispatch;
import time.DateFormats;

public final class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    // 0: screen tracking, 1: notification opens, 2: foreground counting, other: daily notifications
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode (TaskStore for 0, ArrayDeque for 1, CBApp for 2, AppManager
     * otherwise); nothing checks it here, and a mismatch shows up as a ClassCastException in the
     * first callback that casts it.
     */
    public LifecycleHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Dedups by message id, then goes on only for intents whose "gcm.n.analytics_data" bundle has
     * "google.c.a.e" set to "1"; those always log "_no", and when "google.c.a.tc" is also "1" the
     * campaign is recorded first. An intent with no extras or an empty id skips the dedup step
     * entirely.
     */
    public void handleNotificationIntent(Intent intent) {
        Bundle bundle = null;
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String messageId = extras.getString("google.message_id");
                if (messageId == null) {
                    messageId = extras.getString("message_id");
                }
                if (!TextUtils.isEmpty(messageId)) {
                    // each message is only handled once
                    ArrayDeque<String> seenMessageIds = (ArrayDeque<String>) target;
                    if (seenMessageIds.contains(messageId)) {
                        return;
                    }
                    seenMessageIds.add(messageId);
                }
                bundle = extras.getBundle("gcm.n.analytics_data");
            }
        } catch (RuntimeException ex) {
            // unreadable extras: no analytics data
        }

        boolean isNotificationIntent = false;
        if (bundle != null) {
            isNotificationIntent = "1".equals(bundle.getString("google.c.a.e"));
        }
        // Bundle is still null when extras are missing, reading them threw, or there is no
        // analytics bundle, and each of these ends the method here without logging.
        if (!isNotificationIntent) {
            return;
        }

        if (bundle != null && "1".equals(bundle.getString("google.c.a.tc"))) {
            // Without a registered FirebaseAnalyticsHost the campaign step is skipped, but the
            // "_no" event below is still logged.
            FirebaseAnalyticsHost logger = (FirebaseAnalyticsHost) ServiceRegistry.current().get(FirebaseAnalyticsHost.class);
            if (logger != null) {
                String campaignId = bundle.getString("google.c.a.c_id");
                FirebaseAnalyticsLogger impl = (FirebaseAnalyticsLogger) logger;
                // The "_ln" user property is set to the campaign id only when the policy enables
                // "fcm" and allows that property; the "_cmp" event is passed to logEvent either
                // way.
                if (AnalyticsPolicy.isEnabled("fcm") && AnalyticsPolicy.isAllowed("fcm", "_ln")) {
                    impl.analytics.setUserProperty("fcm", "_ln", campaignId);
                }
                Bundle params = new Bundle();
                params.putString("source", "Firebase");
                params.putString("medium", "notification");
                params.putString("campaign", campaignId);
                impl.logEvent("fcm", "_cmp", params);
            }
        }

        // Reached only when the analytics bundle is present and flagged, so bundle is non-null
        // here.
        AnalyticsUtil.logNotificationEvent(bundle, "_no");
    }

    private void onCreateEarly(Activity activity, Bundle bundle) {}
    private void onCreateLate(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                break;
            case 1: {
                Intent intent = activity.getIntent();
                // Mode 1 looks only at the launching intent, so a create without one does nothing.
                if (intent == null) return;
                // older platforms handle the intent on the next main-loop pass
                if (Build.VERSION.SDK_INT <= 25) {
                    new Handler(Looper.getMainLooper()).post(new IntentDispatch(17, this, intent));
                } else {
                    handleNotificationIntent(intent);
                }
                break;
            }
            case 2:
                break;
            default:
                DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodleNotification", "onActivityCreated ");
                AppManager manager = (AppManager) target;
                // Registration expires after 86,400,000 ms, which is 24 hours: registered at 08:00
                // Monday, an activity created at 09:00 Tuesday clears the flag and the week is
                // scheduled again.
                if (manager.registered && System.currentTimeMillis() - manager.lastRegisterMillis > 86400000L) {
                    manager.registered = false;
                }
                if (!manager.registered) {
                    for (DailySchedule schedule : (List<DailySchedule>) manager.schedules) {
                        // Resetting the index makes each registration start from today; the same
                        // index picks both the day offset and the message.
                        schedule.index = 0;
                        ArrayList<NotificationBean> result = new ArrayList();
                        while (schedule.index < 7) {
                            NotificationBean bean = new NotificationBean();
                            bean.title = "Anima Color Daily Notification";
                            bean.type = 0;
                            Calendar calendar = Calendar.getInstance();
                            // Each slot is 19:50:00.000 local time on day today + index.
                            calendar.add(Calendar.DATE, schedule.index);
                            calendar.set(Calendar.HOUR_OF_DAY, 19);
                            calendar.set(Calendar.MINUTE, 50);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            bean.when = calendar.getTimeInMillis();
                            DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodleNotification", bean.when + " " + System.currentTimeMillis());
                            // Slots not in the future are dropped: created at 20:10, today's 19:50
                            // slot is skipped and only offsets one to six are kept, while at 19:00
                            // all seven are kept.
                            if (bean.when <= System.currentTimeMillis()) {
                                bean = null;
                            } else {
                                bean.smallIcon = "R.drawable.noti";
                                bean.iconRes = schedule.iconRes;
                                int messageIndex = schedule.index;
                                ArrayList messages = schedule.messages;
                                // Messages cycle by day offset; with three messages, offsets 0 to
                                // 6 pick messages 0, 1, 2, 0, 1, 2, 0. The list must be non-empty,
                                // since size 0 makes the modulo throw ArithmeticException.
                                bean.text = (String)messages.get(messageIndex % messages.size());
                                bean.bigText = null;
                                bean.subText = null;
                                bean.autoCancel = true;
                                // Putting the trigger time in the key gives each slot a distinct
                                // key.
                                bean.key = "cb_daily_noti" + bean.when;
                                bean.repeating = false;
                                bean.interval = 0L;
                            }
                            if (bean != null) {
                                result.add(bean);
                            }
                            schedule.index++;
                        }
                        // Beans are passed to AppUtils.scheduleNotification only after the whole
                        // week for this schedule is built.
                        for (NotificationBean resultBean : result) {
                            AppUtils.scheduleNotification(activity, resultBean);
                        }
                        DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodleNotification", "register manager");
                    }
                    // The time and flag are set once after all schedules, even when the schedule
                    // list is empty, so no new registration happens within the next 24 hours.
                    manager.lastRegisterMillis = System.currentTimeMillis();
                    manager.registered = true;
                }
                break;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    private void onResumeEarly(Activity activity) {}
    private void onResumeLate(Activity activity) {}

    private void onDestroyEarly(Activity activity) {}
    private void onDestroyLate(Activity activity) {}

    private void onStartEarly(Activity activity) {}
    private void onStartLate(Activity activity) {}

    private void onStartTail(Activity activity) {}
    private void onResumeTail(Activity activity) {}
    private void onPauseTail(Activity activity) {}

    private void onPauseEarly(Activity activity) {}
    private void onSaveEarly(Activity activity, Bundle outState) {}

    private void onSaveLate(Activity activity, Bundle outState) {}
    private void onRestoreEarly(Activity activity, Bundle savedInstanceState) {}

    private void onRestoreLate(Activity activity, Bundle savedInstanceState) {}
    private void onPauseLate(Activity activity) {}

    private void onStopEarly(Activity activity) {}

    private void onStopLate(Activity activity) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.toString();
                // The size is read once before the loop; kind 0 observers ignore pause, and the
                // others stamp resumeNanos, which the resume callback measures from.
                ArrayList observers = ((TaskStore) target).observers;
                int size = observers.size();
                int i = 0;
                while (i < size) {
                    ScreenObserver observer = (ScreenObserver) observers.get(i);
                    i++;
                    switch (observer.kind) {
                        case 0:
                            continue;
                        default:
                            ((SessionTracker) observer.owner).resumeNanos = System.nanoTime();
                            continue;
                    }
                }
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                long n = System.currentTimeMillis();
                CBApp app = (CBApp) target;
                // Pause stamps the time that the next resume's gap check reads and undoes the
                // count added on resume, so activityCount follows how many activities are resumed.
                app.lastPauseMillis = n;
                --app.activityCount;
                break;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.toString();
                ArrayList observers = ((TaskStore) target).observers;
                int size = observers.size();
                int i = 0;
                while (i < size) {
                    ScreenObserver observer = (ScreenObserver) observers.get(i);
                    i++;
                    switch (observer.kind) {
                        case 0:
                            // Kind 0 observers get a MemoryReporter report tagged with the resume
                            // keys.
                            MemoryReporter.report((MemoryReporter) observer.owner, activity, "fl.resume.time",
                                    "fl.resume.runtime.memory", "fl.resume.system.memory");
                            continue;
                        default: {
                            SessionTracker tracker = (SessionTracker) observer.owner;
                            if (tracker.enabled) {
                                ScreenInfo info = tracker.screenInfo;
                                if (info != null) {
                                    // Nanoseconds are divided by 1E06 to get milliseconds: a stamp
                                    // 250,000,000 ns earlier gives a resumeDelayMillis of 250.
                                    // Nothing is recorded while tracking is disabled or before any
                                    // screen has started.
                                    info.resumeDelayMillis = (long) ((System.nanoTime() - tracker.resumeNanos) / 1E06);
                                }
                            }
                            continue;
                        }
                    }
                }
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                CBApp app = (CBApp) target;
                // A lastPauseMillis of 0 means no pause has been seen, so the first resume never
                // starts updates. Otherwise they start when more than 3600 ms have passed since
                // the pause or the pause fell on another day: paused at 10:00:00.000 and resumed
                // at 10:00:05.000 gives 5000 ms and starts them.
                if (app.lastPauseMillis != 0L && (System.currentTimeMillis() - app.lastPauseMillis > 3600L || !DateFormats.isSameDay(app.lastPauseMillis, System.currentTimeMillis()))) {
                    AppUtils.startNetworkUpdates();
                }
                ++app.activityCount;
                break;
            }
            default: {
                AppManager manager = (AppManager) target;
                // Notifications are cancelled on the first resume only; the flag set right after
                // keeps later resumes from cancelling again.
                if (!manager.notificationsCleared) {
                    ((NotificationManager) AppManager.instance.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                }
                manager.notificationsCleared = true;
                break;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.toString();
                ArrayList observers = ((TaskStore) target).observers;
                int size = observers.size();
                int i = 0;
                while (i < size) {
                    ScreenObserver observer = (ScreenObserver) observers.get(i);
                    i++;
                    switch (observer.kind) {
                        case 0:
                            // Kind 0 observers get a kind 0 LayoutListener on the decor view at
                            // every start.
                            activity.getWindow().getDecorView().getViewTreeObserver()
                                    .addOnGlobalLayoutListener(new LayoutListener(observer, activity, 0));
                            continue;
                        default: {
                            activity.toString();
                            SessionTracker tracker = (SessionTracker) observer.owner;
                            ScreenInfo previous = tracker.screenInfo;
                            String previousName = previous == null ? null : previous.traceName;
                            String simpleName = activity.getClass().getSimpleName();
                            // Each start gets a new ScreenInfo that keeps the previous
                            // screen's name. It is stored under the activity's toString() so
                            // onActivityStopped finds it with the same key.
                            tracker.screenInfo = new ScreenInfo(simpleName, previousName);
                            tracker.screenMap.put(activity.toString(), tracker.screenInfo);
                            // first started activity after being in the background
                            if (++tracker.startedCount == 1 && !tracker.changingConfig) {
                                activity.toString();
                                long nanoTime = System.nanoTime();
                                // Background time is the milliseconds since the last transition,
                                // which the stop callback stamps when the count drops to zero: a
                                // stamp 3,000,000,000 ns earlier logs "3000". resumeNanos is reset
                                // too, so the following resume measures from this start.
                                long backgroundMillis = (long) ((nanoTime - tracker.lastTransitionNanos) / 1E06);
                                tracker.lastTransitionNanos = nanoTime;
                                tracker.resumeNanos = nanoTime;
                                if (tracker.enabled) {
                                    HashMap map = androidx.appcompat.widget.m_2.r("fl.current.screen",
                                            activity.getClass().getSimpleName());
                                    map.put("fl.background.time", Long.toString(backgroundMillis));
                                    AnalyticsLogger reporter = AnalyticsLogger.getInstance();
                                    // The event reaches the logger only when FeatureFlags reports
                                    // 16 as enabled; the timing stamps above are updated whether
                                    // or not tracking or the flag is on.
                                    if (FeatureFlags.isEnabled(16)) {
                                        reporter.logEvent("Flurry.ForegroundTime", 6, map, false, false, null);
                                    }
                                }
                            }
                            // Every start of a non-zero kind observer adds a kind 1
                            // LayoutListener, whether or not a foreground event was logged.
                            activity.getWindow().getDecorView().getViewTreeObserver()
                                    .addOnGlobalLayoutListener(new LayoutListener(observer, activity, 1));
                            continue;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.toString();
                ArrayList observers = ((TaskStore) target).observers;
                int size = observers.size();
                int i = 0;
                while (i < size) {
                    ScreenObserver observer = (ScreenObserver) observers.get(i);
                    i++;
                    switch (observer.kind) {
                        case 0:
                            continue;
                        default: {
                            SessionTracker tracker = (SessionTracker) observer.owner;
                            // Removes the ScreenInfo that start stored under this activity's
                            // toString key; it is null when this activity was never seen starting.
                            ScreenInfo info = (ScreenInfo) tracker.screenMap.remove(activity.toString());
                            // The configuration-change flag is kept for the next start: while it
                            // is set, the count reaching zero here logs no foreground time, and
                            // the count returning to one at that start logs no background time.
                            boolean changing = tracker.changingConfig = activity.isChangingConfigurations();
                            // last started activity going to the background
                            if (--tracker.startedCount == 0 && !changing) {
                                activity.toString();
                                long nanoTime = System.nanoTime();
                                // Foreground time runs from the stamp set by the first start:
                                // started at 1,000,000,000 ns and stopped at 6,000,000,000 ns
                                // gives "5000".
                                long foregroundMillis = (long) ((nanoTime - tracker.lastTransitionNanos) / 1E06);
                                tracker.lastTransitionNanos = nanoTime;
                                if (tracker.enabled) {
                                    HashMap map = androidx.appcompat.widget.m_2.r("fl.current.screen",
                                            activity.getClass().getSimpleName());
                                    map.put("fl.foreground.time", Long.toString(foregroundMillis));
                                    AnalyticsLogger reporter = AnalyticsLogger.getInstance();
                                    if (FeatureFlags.isEnabled(16)) {
                                        reporter.logEvent("Flurry.ForegroundTime", 6, map, false, false, null);
                                    }
                                }
                            }
                            // Screen time is reported at most once per ScreenInfo, since
                            // stopped is set afterwards. "fl.duration" is the milliseconds
                            // since info.startNanos.
                            if (tracker.enabled && info != null && !info.stopped) {
                                AnalyticsLogger reporter = AnalyticsLogger.getInstance();
                                long durationMillis = (long) ((System.nanoTime() - info.startNanos) / 1E06);
                                HashMap params = info.attributes;
                                params.put("fl.duration", Long.toString(durationMillis));
                                if (FeatureFlags.isEnabled(16)) {
                                    reporter.logEvent("Flurry.ScreenTime", 6, params, true, false, null);
                                }
                                info.stopped = true;
                            }
                            continue;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The no-arg form is the mode 1 setup; 10 is only the deque's initial capacity, not a limit on
     * how many ids it holds.
     */
    public LifecycleHandler() {
        this.mode = 1;
        this.target = new ArrayDeque<>(10);
    }
}
