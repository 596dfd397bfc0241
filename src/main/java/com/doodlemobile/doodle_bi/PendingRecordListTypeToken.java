/*
 * Gson type token for AdReport, used when saving a report for a later retry.
 */
package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import app.ads.model.AdReport;

class PendingRecordListTypeToken extends TypeToken<AdReport> {
    public PendingRecordListTypeToken() {}
}
