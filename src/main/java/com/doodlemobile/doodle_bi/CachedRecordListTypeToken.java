/*
 * Gson type token for AdReport, used when reading the stored pending report.
 */
package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import app.ads.model.AdReport;

class CachedRecordListTypeToken extends TypeToken<AdReport> {
    public CachedRecordListTypeToken() {}
}
