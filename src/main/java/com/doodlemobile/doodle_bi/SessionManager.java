/*
 * Keeps the current reporting session. startSession creates a Session with a random id and uploads
 * its record through a kind-0 BiTask on a single worker thread. It then records the new id in
 * DoodleBI and, if a listener is set, posts a kind-2 SessionUpdateTask to the main looper.
 * refreshSession decides whether the current session has ended before a new one is started. The
 * URL, ids and HTTP client must be set before the first session starts, because the upload and the
 * Session read them.
 */
package com.doodlemobile.doodle_bi;

import static com.doodlemobile.helper.DoodleAds.LogMainTitle;
import static com.doodlemobile.helper.DoodleAds.logInfo;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import session.Session;
import session.SessionRecord;

public final class SessionManager {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler postHandler = new Handler(Looper.getMainLooper());

    public boolean firstCreate = true;

    public String serverUrl;
    public String userId;
    public String channel;
    public String appKey;

    public OkHttpClient httpClient;


    /**
     * 0 means unset. startSession reuses a nonzero value as the start of the new session, and
     * refreshSession resets the value to 0 when it ends a session so that the next one takes the
     * current time.
     */
    public long sessionStartTime = 0L;
    public Session currentSession;
    /**
     * This is written only when a session starts, so the ten-minute test measures time since the
     * session began. For example, a start at 9 minutes keeps the session, and a start at 10
     * minutes ends it.
     */
    public long lastActivityTime;


    public static SessionManager instance;

    public AdEventCallback listener;

    /**
     * With a single thread, uploads run one at a time in the order they are submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public boolean checkScheduled = false;

    public final void uploadSession(SessionRecord sessionRecord, Runnable runnable) {
        // When reporting is blocked, the task is not queued and the completion runnable is never
        // run.
        if (!BiConfig.instance.reportAllowed()) return;
        executor.execute(new BiTask(this, sessionRecord, runnable, 0));
    }

    public final void refreshSession(boolean force) {
        if (currentSession == null) {
            startSession();
            return;
        }

        // A session ends when forced or after ten minutes without a new one
        if (force || System.currentTimeMillis() - this.lastActivityTime >= 600000L) {
            logInfo(LogMainTitle, "SessionLogger", "end pending session " + currentSession.toString());
            currentSession = null;
            sessionStartTime = 0L;
        }

        startSession();
    }

    public final void startSession() {
        if (this.currentSession != null) {
            return;
        }
        logInfo(LogMainTitle, "SessionLogger", "start session ");
        this.sessionStartTime =
                this.sessionStartTime == 0L ? System.currentTimeMillis() : this.sessionStartTime;

        // A UUID with its hyphens removed gives a 32-character hex id.
        String random = UUID.randomUUID().toString().replaceAll("-", "");
        this.currentSession = new Session(this.sessionStartTime, random, this.appKey, this.channel);
        SessionRecord record = new SessionRecord(this.userId, this.channel, this.currentSession);

        uploadSession(
                record,
                new SessionUpdateTask(this, 1)
        );
        this.lastActivityTime = System.currentTimeMillis();
        DoodleBI.getInstance().setCurrSessionID(currentSession.getId());

        // The listener is notified through the main looper, not on the thread that calls this
        // method.
        if (listener != null && currentSession != null) {
            postHandler.post(new SessionUpdateTask(this, 2));
        }
    }
}
