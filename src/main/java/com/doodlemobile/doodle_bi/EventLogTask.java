/*
 * Serializes one EventReport to JSON and POSTs it to the sender's url with the sender's OkHttp
 * client, on the thread that runs it, which for EventSender.send is its executor. Failures are
 * only logged: the report is neither kept nor retried.
 */
package com.doodlemobile.doodle_bi;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.doodlemobile.helper.DoodleAds;
import com.google.gson.Gson;

import event.EventReport;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class EventLogTask implements Runnable{

    public final EventSender sender;
    public final EventReport eventRecordParams;

    public EventLogTask(EventSender sender, EventReport eventRecordParams) {
        this.sender = sender;
        this.eventRecordParams = eventRecordParams;
    }

    @Override
    public final void run() {
        try {

            Gson gson = new Gson();
            String json = gson.toJson(eventRecordParams, new EventRecordTypeToken().getType());

            DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "event record " + json);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            Request.Builder builder = new Request.Builder();
            builder.url(sender.url);
            builder.method("POST", body);
            Request okHttpRequest = builder.build();

            OkHttpClient httpClient = sender.httpClient;
            Response response = httpClient.newCall(okHttpRequest).execute();

            // A 200 with no body still counts as a failure; throwing sends it into the same catch
            // as network errors.
            if (response.code() != 200 || response.body() == null) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "记录Event 失败" + response.toString());
                throw new Exception();
            }

            DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "记录Event 成功" + response.toString());


        } catch (Exception e) {
            // Catches serialization and network failures alike; after this log line the report is
            // gone.
            DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "记录Event 失败ex" + e.toString());
        }
    }
}
