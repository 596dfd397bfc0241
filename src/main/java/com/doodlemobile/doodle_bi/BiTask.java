/*
 * Runs one of two background jobs, chosen by taskKind, and reads the three untyped fields
 * differently for each. Kind 0 posts a SessionRecord as JSON to the SessionManager's serverUrl and
 * then runs the completion Runnable. Every other kind passes an event name and parameter map to
 * DoodleBI.invokeLogEvent. SessionManager queues kind 0 on its single-thread executor, which keeps
 * the blocking execute() call off the main thread.
 */
package com.doodlemobile.doodle_bi;

import static com.doodlemobile.helper.DoodleAds.LogMainTitle;
import static com.doodlemobile.helper.DoodleAds.logInfo;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import session.SessionRecord;

public final class BiTask implements Runnable {
    /**
     * 0 means a session upload, and any other value means event logging. The runtime types that
     * manager, payload and onDone must have depend on this value, and a mismatch fails with
     * ClassCastException inside run.
     */
    public final int taskKind;
    public final Object manager;
    public final Object payload;
    public final Object onDone;


    public BiTask(Object manager, Object payload, Object onDone, int taskKind) {
        this.taskKind = taskKind;
        this.manager = manager;
        this.payload = payload;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            case 0:
                SessionRecord session = (SessionRecord)payload;
                Runnable runnable = (Runnable)onDone;
                SessionManager sessionManager = (SessionManager)manager;
                try {
                    // SessionRecordType gives Gson the declared SessionRecord type to serialize
                    // against.
                    String string = new Gson().toJson(session, new SessionRecordType().getType());
                    logInfo(LogMainTitle, "SessionLogger", "session record " + string);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
                    Request.Builder httpRequest = new Request.Builder();
                    httpRequest.url(sessionManager.serverUrl);
                    httpRequest.method("POST", body);
                    Request request = httpRequest.build();
                    Response response = sessionManager.httpClient.newCall(request).execute();
                    if (response.code() == 200 && response.body() != null) {
                        String respBody = response.body().string();
                        // Quotes are removed so that a JSON string reply such as "abc" compares
                        // equal to a session id abc.
                        respBody = respBody.replace("\"", "");
                        logInfo(LogMainTitle, "SessionLogger", "记录Session 收到返回" + respBody);
                        // The server echoes the session id back on success
                        if (!respBody.equals(session.getSession().getId())) {
                            // Throwing sends a wrong echo down the same catch path as a non-200
                            // reply or a network error, so each of them is logged as a failure.
                            throw new Exception();
                        }
                        logInfo(LogMainTitle, "SessionLogger", "记录Session 成功" + response.toString());
                        return;
                    }
                    logInfo(LogMainTitle, "SessionLogger", "记录Session 失败" + response.toString());
                    throw new Exception();
                } catch (Exception e) {
                    e.printStackTrace();
                    logInfo(LogMainTitle, "SessionLogger", "记录Session 失败ex ");
                }
                finally {
                    // Runs after the success return as well as after any exception, so the
                    // caller's follow-up (a kind-1 SessionUpdateTask from SessionManager) happens
                    // however the post ends.
                    runnable.run();
                }
                break;
            default:
                DoodleBI bi = (DoodleBI)manager;
                String eventName = (String)payload;
                Map eventParams = (Map)onDone;
                DoodleBI.invokeLogEvent(bi, eventName, eventParams);
                break;
        }
    }
}
