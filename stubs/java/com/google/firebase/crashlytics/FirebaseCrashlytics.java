// Stand-in for Firebase Crashlytics (not served by Maven Central): recorded exceptions go to Logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded exception", throwable);
    }

    /**
     * Logcat only; Crashlytics adds messages to crash reports.
     */
    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
