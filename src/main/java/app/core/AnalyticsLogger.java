package app.core;

import logging.RoomDatabaseBuilder;
import sdk.SdkUtil;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsLogger extends ThreadBoundDispatcher {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static AnalyticsLogger instance = null;

    /**
     * Created on first call, bound to the public API executor.
     */
    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            AnalyticsLogger analyticsLogger = new AnalyticsLogger(ExecutorProvider.get(ExecutorType.PUBLIC_API), false);
            new ArrayList();
            AnalyticsLogger.instance = analyticsLogger;
        }
        return instance;
    }

    /**
     * Returns 1 when not initialized or when the sanitized name is empty. Otherwise it dispatches
     * the event and returns 2, or 4 when there are more than 10 params; the event still carries
     * all of them.
     */
    public final int logEvent(String eventName, int eventType, Map params, boolean timed, boolean priority, String extra) {
        if(initialized.get()) {
            if((SdkUtil.sanitize(eventName).length() != 0)) {
                long currentTime = System.currentTimeMillis();
                long elapsedTime = SystemClock.elapsedRealtime();
                // The copy decouples the queued event from later changes to the caller's map; null
                // params give an empty map.
                HashMap paramsCopy = new HashMap();
                if(params != null) {
                    paramsCopy.putAll(params);
                }
                int result;
                if((paramsCopy.size() <= 10)) {
                    result = 2;
                }
                else {
                    result = 4;
                }
                super.dispatch(new LoggedEvent(eventName, eventType, paramsCopy, timed, priority, extra, currentTime, elapsedTime));
                return result;
            }
            else {
                return 1;
            }
        }
        else {
            int level = 2;
            RoomDatabaseBuilder.log(level, "Invalid call to logEvent. Flurry is not initialized");
            return 1;
        }

    }

    public AnalyticsLogger(TaskExecutor executor, boolean flag) {
        super(executor, flag);
    }
}
