/*
 * Two static helpers that use the application context held by CBApp: a runtime permission check,
 * and a Firebase Analytics event built from a notification's analytics extras.
 */
package app.core;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telsaren.color.joy.CBApp;

public final class AnalyticsUtil {
    /** True when the app holds the permission. */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(CBApp.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Logs a notification event to Firebase Analytics with the notification's analytics values
     * ("google.c.a.c_id" becomes "c_id").
     */
    public static void logNotificationEvent(Bundle analyticsData, String eventName) {
        Bundle params = new Bundle();
        if (analyticsData != null) {
            for (String key : analyticsData.keySet()) {
                // Keys without the prefix are dropped, and values of any type are stored as their
                // String.valueOf text, so a null value becomes "null".
                if (key.startsWith("google.c.a.")) {
                    params.putString(key.substring("google.c.a.".length()), String.valueOf(analyticsData.get(key)));
                }
            }
        }
        // A null bundle still logs the event, with no parameters.
        FirebaseAnalytics.getInstance(CBApp.context).logEvent(eventName, params);
    }
}
