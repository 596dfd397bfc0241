/*
 * Connects the activity lifecycle to SessionManager. Every started activity asks the manager to
 * refresh the session. Only the first start forces this, and the first start also schedules a
 * one-off kind-4 SessionUpdateTask when reporting is allowed. The other callbacks only log or do
 * nothing.
 */
package com.doodlemobile.doodle_bi;

import static com.doodlemobile.helper.DoodleAds.LogMainTitle;
import static com.doodlemobile.helper.DoodleAds.logInfo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final SessionManager manager;

    public SessionLifecycleCallbacks(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        logInfo(LogMainTitle, "SessionLogger", "onActivityStarted firstCreate:" + manager.firstCreate);
        manager.refreshSession(manager.firstCreate);
        if (!manager.checkScheduled) {
            if (BiConfig.instance.reportAllowed()) {
                // The delay is 60 × 1000 ms, which is one minute after the first start.
                manager.mainHandler.postDelayed(
                        new SessionUpdateTask(manager, 4)
                        , 60 * 1000);
            }
            // This is set even when reporting is blocked, so the delayed task is considered only
            // on the first start and is never retried later.
            manager.checkScheduled = true;
        }
        // Once this is cleared, later starts end the session only after the ten-minute gap in
        // refreshSession.
        manager.firstCreate = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        logInfo(LogMainTitle, "SessionLogger", "onActivityStopped ");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
