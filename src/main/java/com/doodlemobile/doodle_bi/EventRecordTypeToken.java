/*
 * Gson type token for EventReport, used when serializing an event batch.
 */
package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import event.EventReport;

class EventRecordTypeToken extends TypeToken<EventReport> {
    public EventRecordTypeToken() {}
}
