/*
 * Works as the analytics front end. It is a process-wide singleton built by the first onCreate
 * call, which also configures the shared BiConfig, BiDatabase, ConversionData, AdEventRecorder,
 * SessionManager and EventSender singletons. Custom events go to a single-thread executor, which
 * adds them to an in-memory batch. A handler on the creating thread then commits that batch to
 * EventSender five seconds after the latest queued event. Ad-revenue and milestone helpers send
 * named events straight to AppsFlyer and Firebase Analytics. An A/B version given before
 * initialization is held in a static field and applied once onCreate finishes. Event, purchase and
 * session paths return early unless BiConfig allows reporting, but the direct AppsFlyer and
 * Firebase helpers do not check.
 */
package com.doodlemobile.doodle_bi;

import static com.doodlemobile.helper.DoodleAds.LogMainTitle;
import static com.doodlemobile.helper.DoodleAds.logInfo;

import core.ConfigKeys;
import core.DeviceUtils;
import device.AdIdFetcher;
import device.DateFormatter;
import device.DeviceInfo;
import com.doodlemobile.doodle_bi.db.entity.BiMisc;
import event.EventRecord;
import loader.ConfigLoader;
import okhttp3.OkHttpClient;
import observer.SessionLifecycleObserver;
import session.SessionRecord;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.doodlemobile.doodle_bi.db.BiDatabase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DoodleBI {
    protected static final int BI_AD_VERSION = 8;
    protected static String BI_VERSION = "DDW-1.0";
    private static final String BI_DEFAULT_AD_RECORD_URL = "https://adrecord.example/bi";
    private static final String BI_DEFAULT_EVENT_RECORD_URL = "https://events.example";
    private static final String TAG = "DoodleBI";
    /**
     * Assigned only inside the first onCreate call, so getInstance returns null until
     * initialization has run.
     */
    private static DoodleBI instance;
    /**
     * Gates _LogLtv and _LogLtvAndLevel; when false, neither sends anything.
     */
    public static boolean LOG_LTV = true;
    public static int BI_LTV_MAXIMUM = 250;
    public static int BI_LTV_THRESH = 10;
    public static int BI_LTV_MAXIMUM_WITH_LEVEL = 250;
    public static int BI_LTV_THRESH_WITH_LEVEL = 10;
    public static int BI_LEVEL_MINIMUM = 3;
    public static int BI_LEVEL_MAXIMUM = 8;
    /**
     * Holds a value passed to setAppVersion until setAppVersionReal applies and clears it, so a
     * call made before onCreate is kept and applied at the end of initialization.
     */
    private static String pendingABVersion = null;
    /**
     * Single-threaded, so the queue, only-once and send tasks submitted here run one at a time in
     * submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the looper of the thread that ran onCreate; it is used only to schedule the delayed
     * commit of the event batch.
     */
    private Handler mHandler;
    /**
     * Current upload batch; sendPendingEvents hands this list to EventSender and replaces it with
     * an empty one.
     */
    private List<EventRecord> pendingEvents = new ArrayList<>();
    /**
     * Stays null until the end of onCreate, so the Firebase-based helpers below must not be called
     * before initialization.
     */
    private FirebaseAnalytics firebaseAnalytics = null;
    private String appVersion;
    private String afID;
    private Context context = null;
    private String currSessionID;

    /**
     * Pins the A/B version across launches. Example: the first run with "B" stores and returns
     * "B", and a later run with "B" returns "B". A run with "C" stores and returns "NOAB". From
     * then on any version other than "NOAB" still yields "NOAB", because the stored value no
     * longer matches. An empty input always stores "NOAB".
     */
    private static String checkVersion(Context context, String currentabTestVersion) {
        SharedPreferences pref = context.getSharedPreferences("bi_sp", Context.MODE_PRIVATE);
        if (currentabTestVersion.equals("")) {
            pref.edit().putString("ab_test_v", "NOAB").apply();
            return "NOAB";
        }

        String pref_ab = pref.getString("ab_test_v", "");
        if (pref_ab.equals("")) {
            pref.edit().putString("ab_test_v", currentabTestVersion).apply();
            return currentabTestVersion;
        } else if (!pref_ab.equals(currentabTestVersion)) {
            pref.edit().putString("ab_test_v", "NOAB").apply();
            return "NOAB";
        } else {
            return pref_ab;
        }
    }

    /**
     * When reporting is disallowed the batch is left untouched for a later commit. Otherwise the
     * send is queued on the executor, so it runs after any event additions already submitted
     * there.
     */
    private void commitPendingEvents() {
        if (!BiConfig.instance.isReportAllowed()) {
            return;
        }

        this.executor.execute(this::sendPendingEvents);
    }

    /**
     * Returns the recorder singleton, which is null until onCreate has created it.
     */
    private static Object configBiListener() {
        logInfo(LogMainTitle, TAG, "configBiListener");
        return AdEventRecorder.instance;
    }

    public static DoodleBI getInstance() {
        return instance;
    }

    /**
     * The sender receives the current list object and later events start a fresh list, so anything
     * queued after this call goes into the next batch.
     */
    private void sendPendingEvents() {
        EventSender.instance.send(this.pendingEvents);
        this.pendingEvents = new ArrayList<>();
    }

    // Entry points for DoodleBiTask and BiTask, which run outside this class.
    static void commitPendingEvents(DoodleBI bi) { bi.commitPendingEvents(); }

    static void sendLoggedEvents(DoodleBI bi) { bi.sendPendingEvents(); }

    static void invokeLogEvent(DoodleBI bi, String eventName, Map<String, Object> eventProperties) { bi.queueEvent(eventName, eventProperties); }

    /**
     * Debounces the upload. removeMessages(0) also drops a commit runnable posted earlier, because
     * posted runnables carry message code 0. A burst of events therefore ends in one commit five
     * seconds after the last one.
     */
    private void queueEvent(String eventName, Map<String, Object> eventProperties) {
        this.mHandler.removeMessages(0);
        this.pendingEvents.add(new EventRecord(eventName, eventProperties));
        this.mHandler.postDelayed(this::commitPendingEvents, 5000L);
    }

    private void queueOnlyOnceEvent(String eventName, String onlyOnceKey, Map<String, Object> eventProperties) {
        // Example: event "tutorial_done" with key "v1" gives the marker key "tutorial_done_v1".
        String onlyOnceAllKey = eventName + "_" + onlyOnceKey;
        // Reached on the executor thread through logOnlyOnceEvent. The marker row is stored in the
        // database before the event is queued, so any later call with the same key, even in a
        // later launch, only logs that it exists.
        boolean exists = BiDatabase.instance.getDao().queryExistence(onlyOnceAllKey);
        if (!exists) {
            this.mHandler.removeMessages(0);
            BiMisc miscEntity = new BiMisc();
            miscEntity.key = onlyOnceAllKey;
            BiDatabase.instance.getDao().insertMisc(miscEntity);
            this.pendingEvents.add(new EventRecord(eventName, eventProperties));
            logInfo(LogMainTitle, TAG, "Event Not Exist " + onlyOnceAllKey);
            this.mHandler.postDelayed(this::commitPendingEvents, 5000L);
        } else {
            logInfo(LogMainTitle, TAG, "Event Exist " + onlyOnceAllKey);
        }
    }

    /**
     * The data is always kept in pendingData, so if this arrives before onCreate, initialization
     * applies it when it builds ConversionData; if it arrives after, it is applied at once.
     */
    public static void onConversionDataSuccess(Map<String, Object> conversionData) {
        ConversionData.pendingData = conversionData;
        if (ConversionData.instance != null) {
            ConversionData.instance.setConversionData(conversionData);
        }
    }

    /**
     * Uses the default endpoints, no listener and an empty A/B version, which checkVersion turns
     * into "NOAB".
     */
    public static void onCreate(@NonNull Application application, @NonNull String appsFlyerId) {
        DoodleBI.onCreate(application, appsFlyerId, BI_DEFAULT_AD_RECORD_URL, BI_DEFAULT_EVENT_RECORD_URL, "", null);
    }

    /**
     * Does nothing unless the recorder exists, is enabled and reporting is allowed. The record is
     * built as an AdShowRecordTask and runs on the recorder's own executor, not on this class's.
     */
    public static void recordInAppPurchase(float ad_value, int adtype, String currency, String revenue_type) {
        AdEventRecorder recorder = AdEventRecorder.instance;
        if (recorder != null && recorder.enabled) {
            if (!BiConfig.instance.isReportAllowed()) {
                return;
            }

            recorder.executor.execute(new AdShowRecordTask(AdEventRecorder.instance, true, false, adtype, null, ad_value, "", "", true, "", "", currency, revenue_type));
        }
    }

    /**
     * Same path as recordInAppPurchase, but with empty currency and revenue-type values.
     */
    public static void recordInAppPurchaseNoCheck(float ad_value, int adtype) {
        AdEventRecorder recorder = AdEventRecorder.instance;
        if (recorder != null && recorder.enabled) {
            if (!BiConfig.instance.isReportAllowed()) {
                return;
            }

            recorder.executor.execute(new AdShowRecordTask(AdEventRecorder.instance, true, false, adtype, null, ad_value, "", "", true, "", "", "", ""));
        }
    }

    /**
     * Only refreshes when reporting is allowed and a session manager exists; the false argument is
     * passed through unchanged.
     */
    private void refreshSessionWhenLoggingEvent() {
        if (BiConfig.instance.isReportAllowed()) {
            SessionManager sessionManager = SessionManager.instance;
            if (sessionManager != null) {
                sessionManager.refreshSession(false);
            }
        }
    }

    /**
     * Maps abVersion to the recorder's gameId, packageName to appKey and adUnitId to bundleId. The
     * recorder must already exist, so this is meant for use after onCreate.
     */
    public static void setABVersion(String abVersion, String packageName, String adUnitId) {
        AdEventRecorder.instance.gameId = abVersion;
        AdEventRecorder.instance.appKey = packageName;
        AdEventRecorder.instance.bundleId = adUnitId;
    }

    /**
     * Before onCreate the value only waits in pendingABVersion, and onCreate applies it at the
     * end. After onCreate it is applied immediately.
     */
    public static void setAppVersion(String channel) {
        pendingABVersion = channel;
        if (instance != null) {
            setAppVersionReal();
        }
    }

    /**
     * Applies the pending value to the recorder's abTestVersion, the session channel and the event
     * sender's abVersion, then clears it. A second call with no new value does nothing. If no
     * session exists, one is started; otherwise the current session is updated and uploaded before
     * the final upload.
     */
    private static void setAppVersionReal() {
        if (instance != null && pendingABVersion != null) {
            AdEventRecorder.instance.abTestVersion = pendingABVersion;
            SessionManager sessionManager = SessionManager.instance;
            sessionManager.channel = pendingABVersion;
            if (sessionManager.currentSession == null) {
                sessionManager.startSession();
            } else {
                sessionManager.currentSession.setAppVersion(pendingABVersion);
                SessionManager.instance.currentSession.resetCount(0);
                sessionManager.uploadSession(new SessionRecord(sessionManager.userId, pendingABVersion, sessionManager.currentSession), new SessionUpdateTask(sessionManager, 3));
            }
            EventSender.instance.abVersion = pendingABVersion;
            sessionManager.uploadSession(new SessionRecord(sessionManager.userId, sessionManager.channel, sessionManager.currentSession), new SessionUpdateTask(sessionManager, 0));
            // Cleared only after both uploads are built, so the first SessionRecord above still
            // receives the new value.
            pendingABVersion = null;
        }
    }

    /**
     * Example: adType 1, hourInterval 24 and adCount 5 give "watch_video_in_in24_hours_count_5".
     * The same name goes to AppsFlyer and Firebase with empty parameters.
     */
    public void LogAdditionalAfAd(int adCount, int adType, int hourInterval) {
        String afName;
        // Only types 2 and 0 have their own prefixes; every other value, including negative ones,
        // uses the video prefix.
        if (adType == 2) {
            afName = "waych_ad_in";
        } else if (adType == 0) {
            afName = "watch_interstitial_in";
        } else {
            afName = "watch_video_in";
        }
        afName = afName + "_in" + hourInterval + "_hours_count_" + adCount;
        HashMap<String, Object> events = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(this.context, afName, events);
        Bundle param = new Bundle();

        firebaseAnalytics.logEvent(afName, param);

        logInfo(LogMainTitle, TAG, "log af event " + afName);
    }

    @Deprecated
    public void LogAf7DaysAd(int adCount) {
        // Example: adCount 3 gives "watch_video_in7_count_3"; unlike the newer helpers, this sends
        // only to AppsFlyer.
        String afName = "watch_video_in7_count_" + adCount;
        HashMap<String, Object> events = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(this.context, afName, events);
        logInfo(LogMainTitle, TAG, "log af event " + afName);
    }


    /**
     * Sends the value as USD revenue on the AppsFlyer ad-view event. Any exception, including one
     * from a missing static instance, is caught and only logged.
     */
    public void LogAfAdViewRevenueEvent(float ad_value) {
        try {
            HashMap<String, Object> events = new HashMap<>();
            events.put(AFInAppEventParameterName.REVENUE, ad_value);
            events.put(AFInAppEventParameterName.CURRENCY, "USD");
            AppsFlyerLib.getInstance().logEvent(instance.context, AFInAppEventType.AD_VIEW, events);
        } catch (Exception e) {
            logInfo(LogMainTitle, TAG, "log fbvo error " + e.getMessage());
        }
    }

    /**
     * The float is widened to double for the Firebase value parameter, and the currency is fixed
     * to USD.
     */
    public void LogAroFirebaseAdRevenueEvent(float ad_value) {
        Bundle param = new Bundle();
        param.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        param.putDouble(FirebaseAnalytics.Param.VALUE, ad_value);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, param);
    }

    /**
     * Reports the ad value as a USD purchase with a fixed content type and content id. Exceptions
     * are caught and logged like the ad-view variant.
     */
    public void LogFbvoAppsflyerAdRevenueEvent(float ad_value) {
        try {
            HashMap<String, Object> events = new HashMap<>();
            events.put(AFInAppEventParameterName.REVENUE, ad_value);
            events.put(AFInAppEventParameterName.CONTENT_TYPE, "sku");
            events.put(AFInAppEventParameterName.CONTENT_ID, "fbvo");
            events.put(AFInAppEventParameterName.CURRENCY, "USD");
            AppsFlyerLib.getInstance().logEvent(instance.context, AFInAppEventType.PURCHASE, events);
        } catch (Exception e) {
            logInfo(LogMainTitle, TAG, "log fbvo error " + e.getMessage());
        }
    }

    /**
     * Uses one fixed event name; the variant below derives the name from a prediction value.
     */
    public void LogTaichiTroasFirebaseAdRevenueEvent(float ad_value) {
        {
            Bundle param = new Bundle();
            param.putDouble(FirebaseAnalytics.Param.VALUE, ad_value);
            param.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            firebaseAnalytics.logEvent("Total_Ads_Revenue_001_v3", param);
        }
    }

    public void LogTaichiTroasFirebaseAdRevenueEvent2(float ad_value, float pred) {
        {
            Bundle param = new Bundle();
            param.putDouble(FirebaseAnalytics.Param.VALUE, ad_value);
            param.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            // Example: pred 0.05 rounds to 5 and gives "Total_Ads_Revenue_005_v3"; pred 1.234
            // gives 123. %03d pads to at least three digits, so values from 9.995 up produce four
            // or more digits.
            int trvalue = Math.round(pred * 100);
            firebaseAnalytics.logEvent(String.format(Locale.US, "Total_Ads_Revenue_%03d_v3", trvalue), param);
        }
    }

    /**
     * Example: adType 0, hourInterval 3 and adCount 10 give "dd_inter_3d_10".
     */
    public void _LogAdditionalAfAd2(int adCount, int adType, int hourInterval) {
        String afName;
        if (adType == 2) {
            afName = "dd_ad";
        } else if (adType == 0) {
            afName = "dd_inter";
        } else {
            afName = "dd_video";
        }
        afName = afName + "_" + hourInterval + "d_" + adCount;
        HashMap<String, Object> events = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(this.context, afName, events);
        Bundle param = new Bundle();

        firebaseAnalytics.logEvent(afName, param);

        logInfo(LogMainTitle, TAG, "log af event " + afName);
    }

    public void _LogAdditionalCustomEvent(int ltv, String prefix, int day) {
        // Example: prefix "gem", day 3 and ltv 50 give "gem_in3_hours_count_50", sent to AppsFlyer
        // and Firebase with empty parameters.
        String afName = prefix + "_in" + day + "_hours_count_" + ltv;
        HashMap<String, Object> events = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(this.context, afName, events);
        Bundle param = new Bundle();

        firebaseAnalytics.logEvent(afName, param);

        logInfo(LogMainTitle, TAG, "log af event " + afName);
    }

    public void _LogLtv(int ltv, int day) {
        if (LOG_LTV) {
            // Example: ltv 5 and day 7 give "dd_7d_ltv_5".
            String afName = "dd_" + day + "d_ltv_" + ltv;
            HashMap<String, Object> events = new HashMap<>();
            AppsFlyerLib.getInstance().logEvent(this.context, afName, events);
            Bundle param = new Bundle();

            firebaseAnalytics.logEvent(afName, param);

            logInfo(LogMainTitle, TAG, "log af event " + afName);
        }
    }

    public void _LogLtvAndLevel(int ltv, int level, int day) {
        if (LOG_LTV) {
            // Example: ltv 5, level 3 and day 7 give "dd_7d_level_3_ltv_5".
            String afName = "dd_" + day + "d" + "_level_" + level + "_ltv_" + ltv;
            HashMap<String, Object> events = new HashMap<>();
            AppsFlyerLib.getInstance().logEvent(this.context, afName, events);
            Bundle param = new Bundle();

            firebaseAnalytics.logEvent(afName, param);

            logInfo(LogMainTitle, TAG, "log af event " + afName);
        }
    }

    /**
     * Both registration methods append to the same list on the recorder, so the order of
     * registration is kept.
     */
    public void addAdditionalAdEventLoggingBehavior(AdditionalAdEventBehavior additionalAdEventBehavior) {
        AdEventRecorder.instance.additionalAdEventBehaviors.add(additionalAdEventBehavior);
    }

    public void addAdditionalCustomEventLoggingBehavior(AdditionalAdEventBehaviorBase additionalAdEventBehavior) {
        AdEventRecorder.instance.additionalAdEventBehaviors.add(additionalAdEventBehavior);
    }

    public String getCurrSessionID() {
        return this.currSessionID;
    }

    /**
     * Reads the float stored under "dd_ltv" in the recorder's preferences, returning 0 when
     * nothing has been stored yet.
     */
    public float getUserLtv() {
        return AdEventRecorder.instance.prefs.getFloat("dd_ltv", 0);
    }

    /**
     * Compares elapsed time against the first-launch time BiConfig keeps. Example: day 7 gives 7 *
     * 24 * 3,600,000 = 604,800,000 ms. The 24L keeps the product in long arithmetic, so large day
     * counts do not overflow int.
     */
    public boolean isInDay(int day) {
        long now = System.currentTimeMillis();
        long installTime = BiConfig.instance.getFirstLaunchTime();
        return (now - installTime) < day * 24L * 3600000L;
    }

    /**
     * With registered behaviors, this logs one line per behavior and returns. With none, it logs
     * that the list is empty.
     */
    public void logAdditionalCustomEvent(String customEventName) {
        List<?> additionalAdEventBehaviors = AdEventRecorder.instance.additionalAdEventBehaviors;
        if (!additionalAdEventBehaviors.isEmpty()) {
            for (Object item : additionalAdEventBehaviors) {
                AdditionalAdEventBehavior behavior = (AdditionalAdEventBehavior) item;
                logInfo(LogMainTitle, "AdShowRecorder", "not valid custom event log behavior, try next " + behavior.toString());
            }
            return;
        }
        logInfo(LogMainTitle, "AdShowRecorder", "additionalAdEventBehaviors is empty");
    }

    /**
     * The event is queued on the executor, while the session refresh and activity timestamp are
     * updated on the calling thread right away.
     */
    public void logEvent(String event, Map<String, Object> extraParams) {
        if (!BiConfig.instance.isReportAllowed()) {
            return;
        }

        this.executor.execute(() -> queueEvent(event, extraParams));
        refreshSessionWhenLoggingEvent();
        notifySessionActive();
    }

    /**
     * Increments the persisted "dd_level" counter, for example from 2 to 3, then lets the recorder
     * check its seven-day milestones. It does nothing before the recorder exists.
     */
    public void logLevelClear() {
        if (AdEventRecorder.instance != null) {
            int level = AdEventRecorder.instance.prefs.getInt("dd_level", 0);
            level += 1;
            AdEventRecorder.instance.prefs.edit().putInt("dd_level", level).apply();

            AdEventRecorder.instance.logLtvMilestones7d();
        }
    }

    /**
     * Same order as logEvent, but the queued task first checks the database marker for this event
     * and key.
     */
    public void logOnlyOnceEvent(String event, String onlyOnceKey, Map<String, Object> extraParams) {
        if (!BiConfig.instance.isReportAllowed()) {
            return;
        }

        this.executor.execute(() -> queueOnlyOnceEvent(event, onlyOnceKey, extraParams));
        refreshSessionWhenLoggingEvent();
        notifySessionActive();
    }

    /**
     * Stamps the last-activity time on the session manager with the current wall-clock time, only
     * when reporting is allowed.
     */
    public void notifySessionActive() {
        if (!BiConfig.instance.isReportAllowed()) {
            return;
        }

        SessionManager sessionManager = SessionManager.instance;
        if (sessionManager != null) {
            sessionManager.lastActivityTime = System.currentTimeMillis();
        }
    }

    /**
     * The value is stored in the recorder's currentLevel field.
     */
    public void setAdPlacement(int ad_placement) {
        AdEventRecorder.instance.currentLevel = ad_placement;
    }

    @Deprecated
    public void setAf7DaysAdLoggingBehavior(int[] thresh, boolean enableVideo, boolean enableInter) {
        AdEventRecorder.instance.af7DaysAdThreshold = thresh;
        AdEventRecorder.instance.af7DaysTrackVideo = enableVideo;
        AdEventRecorder.instance.af7DaysTrackInterstitial = enableInter;
    }

    public void setCurrSessionID(String sessionID) {
        this.currSessionID = sessionID;
    }

    /**
     * Default endpoints with the caller's A/B version and listener.
     */
    public static void onCreate(@NonNull Application application, @NonNull String appsFlyerId, @NonNull String abTestVersion, @NonNull AdEventCallback listener) {
        DoodleBI.onCreate(application, appsFlyerId, BI_DEFAULT_AD_RECORD_URL, BI_DEFAULT_EVENT_RECORD_URL, abTestVersion, listener);
    }

    /**
     * Default endpoints and caller's A/B version, without a listener.
     */
    public static void onCreate(@NonNull Application application, @NonNull String appsFlyerId, @NonNull String abTestVersion) {
        DoodleBI.onCreate(application, appsFlyerId, BI_DEFAULT_AD_RECORD_URL, BI_DEFAULT_EVENT_RECORD_URL, abTestVersion, null);
    }

    /**
     * Only the first call does anything; any later call is ignored, even with different arguments.
     * Each shared singleton except BiConfig is built only if absent. BiConfig must be assigned
     * before the reporting check in the session block, and ConversionData before the event sender
     * reads it.
     */
    public static void onCreate(@NonNull Application application, @NonNull String appsFlyerId, @NonNull String endpointUrl, @NonNull String eventsUrl, @NonNull String abTestVersion, AdEventCallback listener) {
        if (instance == null) {
            instance = new DoodleBI();
            // Looper.myLooper returns the looper of the calling thread, so the delayed commits run
            // on whichever thread initialized the class.
            instance.mHandler = new Handler(Looper.myLooper());
            // Normalizes the A/B version once, so the recorder, session channel and event sender
            // below all receive the same pinned value.
            abTestVersion = checkVersion(application, abTestVersion);

            SharedPreferences pref = application.getSharedPreferences("bi_sp", Context.MODE_PRIVATE);
            pref.edit().putString("MIGRATION_LOCAL_AF_ID", appsFlyerId).apply();
            // The first init stores the first-launch time that BiConfig.getFirstLaunchTime reads.
            if (!pref.contains("BI_USER_FIRST_TIME_KEY")) {
                pref.edit().putLong("BI_USER_FIRST_TIME_KEY", System.currentTimeMillis()).apply();
            }

            // The database is created once per process and reused by the only-once event checks.
            if (BiDatabase.instance == null) {
                BiDatabase.instance = Room.databaseBuilder(application, BiDatabase.class, "doodle_bi_database").build();
            }

            if (ConversionData.instance == null) {
                ConversionData conversionData = new ConversionData();
                SharedPreferences conversionDataSP = application.getSharedPreferences("BI_CONVERSION_SP", Context.MODE_PRIVATE);
                conversionData.prefs = conversionDataSP;
                conversionData.dataReady = conversionDataSP.getBoolean("DATA_READY_KEY", false);
                conversionData.msKey = conversionDataSP.getString("MS_KEY", null);
                conversionData.cmpKey = conversionDataSP.getString("CMP_KEY", null);
                // Applies any conversion data that arrived before initialization, as kept by
                // onConversionDataSuccess.
                conversionData.setConversionData(ConversionData.pendingData);
                ConversionData.instance = conversionData;
            }

            // Built and published before any isReportAllowed call below, which reads
            // BiConfig.instance.
            BiConfig biConfig = new BiConfig();
            biConfig.userCheckState = -1;
            logInfo(LogMainTitle, "UserExistenceChecker", "UserExistenceChecker init");
            BiConfig.instance = biConfig;
            biConfig.serverUrl = endpointUrl;
            biConfig.channel = appsFlyerId;
            biConfig.preferences = application.getSharedPreferences("bi_sp", Context.MODE_PRIVATE);
            BiConfig.instance.httpClient = new OkHttpClient();
            BiConfig.instance.userId = application.getPackageName();

            ConfigLoader configLoader = new ConfigLoader(19);

            // Static configuration is used only when both keys are non-null and non-empty.
            // Otherwise a separate thread runs AdIdFetcher with the loader created above.
            if (ConfigKeys.sdkKeyId != null && !ConfigKeys.sdkKeyId.equals("") && ConfigKeys.sdkKeySecret != null && !ConfigKeys.sdkKeySecret.equals("")) {
                ConfigLoader.configure(ConfigKeys.sdkKeyId, ConfigKeys.sdkKeySecret);
            } else {
                Thread t = new Thread(new AdIdFetcher(application, configLoader));
                t.start();
            }

            if (AdEventRecorder.instance == null) {
                AdEventRecorder.instance = new AdEventRecorder();
                AdEventRecorder.instance.endpointUrl = endpointUrl;
                AdEventRecorder.instance.httpClient = new OkHttpClient();
                AdEventRecorder.instance.packageName = application.getPackageName();
                AdEventRecorder.instance.appsFlyerId = appsFlyerId;

                String adid;
                // Prefers the advertising id and falls back to the Android id when it is empty.
                // Any exception replaces both with a fixed literal, so deviceId is never left
                // unset here.
                try {
                    adid = DeviceInfo.getAdvertisingId(application);
                    String androidId = DeviceInfo.getAndroidId(application);
                    if (adid.equals("")) {
                        adid = androidId;
                    }
                } catch (Exception ignore) {
                    adid = "MARS";
                }

                AdEventRecorder.instance.deviceId = adid;

                AdEventRecorder.instance.prefs = application.getSharedPreferences("bi_sp", Context.MODE_PRIVATE);
                AdEventRecorder.instance.abTestVersion = abTestVersion;
                // The fetch task is queued on the recorder's executor, so it runs off the calling
                // thread.
                AdEventRecorder.instance.executor.execute(new AdvertisingIdFetchTask(application));
            }

            if (SessionManager.instance == null) {
                logInfo(LogMainTitle, "SessionLogger", "init SessionLogger ");
                SessionManager sessionManager = new SessionManager();
                SessionManager.instance = sessionManager;
                sessionManager.userId = application.getPackageName();
                SessionManager.instance.serverUrl = endpointUrl;
                SessionManager.instance.appKey = appsFlyerId;
                SessionManager.instance.channel = abTestVersion;
                SessionManager.instance.httpClient = new OkHttpClient();
                SessionManager.instance.listener = listener;
                // Lifecycle callbacks and the process observer are registered only if reporting is
                // allowed at this moment; allowing reporting later does not register them.
                if (BiConfig.instance.isReportAllowed()) {
                    application.registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks(sessionManager));
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(new SessionLifecycleObserver(sessionManager, 1));
                }
            }

            if (EventSender.instance == null) {
                EventSender.instance = new EventSender();
                EventSender.instance.url = eventsUrl;
                EventSender.instance.httpClient = new OkHttpClient();
                EventSender.instance.gameId = application.getPackageName();
                EventSender.instance.userId = appsFlyerId;

                // Integer division truncates to whole hours toward zero: +5:30 (19,800,000 ms)
                // becomes 5, and -3:30 becomes -3.
                int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
                EventSender.instance.timezoneOffset = timezoneOffset;

                // collect the device information shared with the event sender
                int sdkInt;
                // Every DeviceInfo static is written inside one lock on the class, so other code
                // synchronizing on it sees a complete set of values.
                synchronized (DeviceInfo.class) {
                    DeviceUtils.appContext = application;
                    DeviceInfo.deviceName = Settings.Global.getString(application.getContentResolver(), "device_name");
                    String model = Build.MODEL;
                    // The pattern removes all whitespace, so "Pixel 7 Pro" becomes "Pixel7Pro"; a
                    // null model becomes an empty string.
                    DeviceInfo.model = model != null ? model.trim().replaceAll("\\s*", "") : "";
                    DeviceInfo.manufacturer = Build.MANUFACTURER;
                    DeviceInfo.osVersion = Build.VERSION.RELEASE;
                    String versionName;
                    try {
                        versionName = DeviceUtils.appContext.getPackageManager().getPackageInfo(DeviceUtils.appContext.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionName = "";
                    }
                    DeviceInfo.appVersionName = versionName;
                    DeviceInfo.deviceType = DeviceUtils.isTablet(application) ? "tablet" : "phone";
                    String installDate;
                    try {
                        // If the package lookup fails, epoch zero is formatted in place of the
                        // real install time.
                        installDate = DateFormatter.format(DeviceUtils.appContext.getPackageManager().getPackageInfo(DeviceUtils.appContext.getPackageName(), 0).firstInstallTime);
                    } catch (PackageManager.NameNotFoundException e) {
                        installDate = DateFormatter.format(0L);
                    }
                    DeviceInfo.installDate = installDate;
                    ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // Uses decimal gigabytes and rounds to the nearest whole number: 3,800,000,000
                    // bytes becomes 3.8 and then 4.
                    DeviceInfo.totalMemoryGb = Math.round(memoryInfo.totalMem / 1000.0F / 1000.0F / 1000.0F);
                    DeviceInfo.largeMemoryClass = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();
                    DeviceInfo.is64Bit = Build.SUPPORTED_64_BIT_ABIS.length > 0;
                    sdkInt = Build.VERSION.SDK_INT;
                }

                // The sender's sessionKey receives the app version name read above, which is empty
                // if the package lookup failed.
                EventSender.instance.sessionKey = DeviceInfo.appVersionName;
                EventSender.instance.deviceName = DeviceInfo.deviceName;
                EventSender.instance.deviceType = DeviceInfo.deviceType;
                EventSender.instance.deviceModel = DeviceInfo.model;
                EventSender.instance.manufacturer = DeviceInfo.manufacturer;
                EventSender.instance.osVersion = DeviceInfo.osVersion;
                EventSender.instance.installDate = DeviceInfo.installDate;
                EventSender.instance.abVersion = abTestVersion;
                EventSender.instance.totalMemoryGb = DeviceInfo.totalMemoryGb;
                EventSender.instance.largeMemoryClass = DeviceInfo.largeMemoryClass;
                EventSender.instance.is64Bit = DeviceInfo.is64Bit;
                EventSender.instance.sdkInt = sdkInt;

                // ConversionData.instance was ensured above. The keys are copied only when the
                // stored data-ready flag is true, so they can still be unset at this point.
                if (ConversionData.instance.dataReady) {
                    EventSender.instance.msKey = ConversionData.instance.msKey;
                    EventSender.instance.cmpKey = ConversionData.instance.cmpKey;
                }

                // Computed once per process and shared through DeviceInfo, using the same
                // advertising-id, Android-id and fixed-literal fallback as the recorder block.
                if (DeviceInfo.deviceId == null) {
                    String adid;
                    try {
                        adid = DeviceInfo.getAdvertisingId(application);
                        String androidId = DeviceInfo.getAndroidId(application);
                        if (adid.equals("")) {
                            adid = androidId;
                        }
                    } catch (Exception ignore) {
                        adid = "MARS";
                    }

                    DeviceInfo.deviceId = adid;
                }

                EventSender.instance.deviceId = DeviceInfo.deviceId;

                String.format("timezone: %d", EventSender.instance.timezoneOffset);
            }
            // Uses the application context, which stays valid for the process lifetime, unlike an
            // activity context.
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(application.getApplicationContext());
            instance.context = application.getApplicationContext();
            // Runs last, when instance and every singleton above exist, so an A/B version set
            // before onCreate is applied here.
            setAppVersionReal();
        }
    }
}
