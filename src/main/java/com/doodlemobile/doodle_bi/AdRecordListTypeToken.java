/*
 * Gson type token for AdReport, used when serializing a report to send.
 */
package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import app.ads.model.AdReport;

class AdRecordListTypeToken extends TypeToken<AdReport> {
    public AdRecordListTypeToken() {}
}
