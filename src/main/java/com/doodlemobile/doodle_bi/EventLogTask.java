package com.doodlemobile.doodle_bi;

import I7.O_2;
import I7.S_2;
import I7.T_2;
import I7.U;
import I7.Y_2;

import com.doodlemobile.helper.DoodleAds;
import com.google.gson.Gson;

import event.EventReport;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts one event report. Failures are only logged, so the report is dropped rather than kept for
 * retry as ad records are.
 */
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

            RequestBody body = RequestBody.create(MediaType.a("application/json; charset=utf-8"), json);

            T_2 builder = new T_2();
            builder.e(sender.url);
            builder.b("POST", body);
            U okHttpRequest = builder.a();

            O_2 httpClient = sender.httpClient;
            Y_2 response = S_2.d(httpClient, okHttpRequest, false).b();

            // Both checks must pass. The throw routes failures to the same catch as network
            // errors.
            if (response.c != 200 || response.g == null) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "记录Event 失败" + response.toString());
                throw new Exception();
            }

            DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "记录Event 成功" + response.toString());


        } catch (Exception e) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle,"EventLogger", "记录Event 失败ex" + e.toString());
        }
    }
}
