/*
 * Runnable whose kind picks a session action. Kinds 0, 1 and 3 advance the tracker's current
 * session by one. Kind 2 increments the stored session_time counter and starts an ActionRunnable
 * thread. Any other kind sends a heartbeat event and reposts itself every 60 seconds on the
 * tracker's main handler, for as long as activity is recent and reporting is allowed, so one post
 * starts a chain that ends by itself.
 */
package com.doodlemobile.doodle_bi;

import com.doodlemobile.helper.DoodleAds;

import java.util.ArrayList;

import event.EventRecord;
import session.Session;
import app.dialog.ActionRunnable;
import app.util.AppUtils;

public final class SessionUpdateTask implements Runnable {

    public final SessionManager tracker;
    public final int kind;

    public SessionUpdateTask(SessionManager tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Session session = tracker.currentSession;
                // A null current session makes the update a no-op.
                if (session != null) {
                    session.update(1);
                }
                return;
            }
            case 1: {
                Session session = tracker.currentSession;
                if (session != null) {
                    session.update(1);
                }
                return;
            }
            case 2: {
                // session tick: bump the stored session time and start the follow-up task
                AppUtils.prefs.edit().putInt("session_time", AppUtils.prefs.getInt("session_time", 0) + 1).apply();
                new Thread(new ActionRunnable(22)).start();
                return;
            }
            case 3: {
                Session session = tracker.currentSession;
                if (session != null) {
                    session.update(1);
                }
                return;
            }
            default: {
                // The heartbeat continues only if the last activity was within 600,000 ms, ten
                // minutes; e.g. eleven minutes idle logs TIMEOUT and ends the chain.
                if (System.currentTimeMillis() - tracker.lastActivityTime <= 600000L) {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, "SessionLogger", "startSessionUpdateHandler ");
                    if (EventSender.instance != null) {
                        ArrayList list = new ArrayList<>();
                        // Sent through EventSender, which still drops the batch if reporting is
                        // not allowed.
                        list.add(new EventRecord("bi_session_syn", null));
                        EventSender.instance.send(list);
                    }
                    if (BiConfig.instance.isReportAllowed()) {
                        // Reposted as kind 4 so the next run takes this same default branch.
                        tracker.mainHandler.postDelayed(new SessionUpdateTask(tracker, 4), 60000L);
                    }
                } else {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, "SessionLogger", "startSessionUpdateHandler TIMEOUT");
                }
                return;
            }
        }
    }
}
