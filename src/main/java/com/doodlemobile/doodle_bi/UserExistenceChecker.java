/*
 * Asks the server whether the configured user is known. It posts the user, app, device and channel
 * ids as JSON to config.serverUrl. A reply of USER_EXIST stores state 2 and a reply of USER_NOT
 * stores state 1, in both preferences and BiConfig.userCheckState, which reportAllowed reads to
 * block reporting on state 1. The call blocks, so run must execute off the main thread.
 */
package com.doodlemobile.doodle_bi;

import static com.doodlemobile.helper.DoodleAds.LogMainTitle;
import static com.doodlemobile.helper.DoodleAds.logInfo;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.tracking.TrackingParams;

public final class UserExistenceChecker implements Runnable {

    public final BiConfig config;

    public UserExistenceChecker(BiConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            TrackingParams trackingParams = new TrackingParams(config.userId, config.appKey, config.deviceId, config.channel);
            String json = new Gson().toJson(trackingParams, new UserRecordType().getType());
            logInfo(LogMainTitle, "UserExistenceChecker", "检查用户存在 请求" + json);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request.Builder httpRequest = new Request.Builder();
            httpRequest.url(this.config.serverUrl);
            httpRequest.method("POST", body);
            Request request = httpRequest.build();
            Response response = this.config.httpClient.newCall(request).execute();

            // A non-200 reply leaves the stored state unchanged.
            if (response.code() != 200) {
                logInfo(LogMainTitle, "UserExistenceChecker", "检查用户存在 网络失败" + response.toString());
                return;
            }
            ResponseBody resp = response.body();
            if (resp == null) {
                logInfo(LogMainTitle, "UserExistenceChecker", "检查用户存在 失败body为空");
                return;
            }
            String s = resp.string();

            // Quotes are removed so that a JSON-quoted reply matches the bare keywords.
            s = s.replace("\"", "");
            logInfo(LogMainTitle, "UserExistenceChecker", "检查用户存在 成功" + s);
            // Any reply other than these two exact strings falls through and leaves the state as
            // it was.
            if (s.equals("USER_EXIST")) {
                // The state is written to preferences so that a BiConfig which later reloads the
                // key sees it, and it is set in memory so that it takes effect at once.
                this.config.preferences.edit().putInt("BI_CHECK_USER_KEY", 2).apply();
                this.config.userCheckState = 2;
                return;
            }
            if (s.equals("USER_NOT")) {
                this.config.preferences.edit().putInt("BI_CHECK_USER_KEY", 1).apply();
                this.config.userCheckState = 1;
                return;
            }
        } catch (Exception ex) {
            // Network and parsing exceptions are logged and swallowed, so a failed check changes
            // nothing.
            ex.printStackTrace();
            logInfo(LogMainTitle, "UserExistenceChecker", "检查用户存在 失败ex");
        }

    }
}
