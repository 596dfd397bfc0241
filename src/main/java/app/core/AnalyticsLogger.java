package app.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What is left of Flurry's event facade. Flurry is never initialized (its service is shut down),
 * so logEvent only logs that and returns 1.
 */
public final class AnalyticsLogger {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static AnalyticsLogger instance = null;

    /**
     * Created on first call.
     */
    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            AnalyticsLogger analyticsLogger = new AnalyticsLogger();
            AnalyticsLogger.instance = analyticsLogger;
        }
        return instance;
    }

    /**
     * Returns 1 when not initialized or when the trimmed name is empty. Otherwise it returns 2, or
     * 4 when there are more than 10 params; with Flurry gone the event goes nowhere.
     */
    public final int logEvent(String eventName, int eventType, Map params, boolean timed, boolean priority, String extra) {
        if(initialized.get()) {
            if((eventName.trim().length() != 0)) {
                // Null params count as an empty map.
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
                return result;
            }
            else {
                return 1;
            }
        }
        else {
            Log.w("AnalyticsLogger", "Invalid call to logEvent. Flurry is not initialized");
            return 1;
        }

    }

    public AnalyticsLogger() {
    }
}
