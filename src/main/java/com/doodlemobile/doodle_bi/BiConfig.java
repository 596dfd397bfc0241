/*
 * Holds the settings that the reporting code shares through the static instance, including the
 * server URL, ids, preferences and HTTP client. It also caches the user-check result that decides
 * whether reports may be sent.
 */
package com.doodlemobile.doodle_bi;

import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

final public class BiConfig {

    public static BiConfig instance;

    public String serverUrl;

    public String channel;

    public String appKey;

    public String userId;

    public String deviceId;

    public SharedPreferences preferences;

    public OkHttpClient httpClient;

    /**
     * -1 makes reportAllowed reload the value stored under BI_CHECK_USER_KEY, 1 blocks reporting,
     * and any other value allows it. The field is volatile so that a value written by
     * UserExistenceChecker on a worker thread is seen by other threads.
     */
    public volatile int userCheckState;

    // Reporting stops once the server has answered USER_NOT (state 1)
    public final boolean reportAllowed() {
        if(userCheckState == -1) {
            userCheckState = this.preferences.getInt("BI_CHECK_USER_KEY", 0);
        }
        if (userCheckState == 1) {
            return false;
        }
        return true;
    }

    // Most callers use this name.
    public final boolean isReportAllowed() {
        return reportAllowed();
    }

    public final long getFirstLaunchTime() {
        // If nothing is stored yet, this returns the current time, so every call gives a new value
        // until the key is written.
        return preferences.getLong("BI_USER_FIRST_TIME_KEY", System.currentTimeMillis());
    }
}
