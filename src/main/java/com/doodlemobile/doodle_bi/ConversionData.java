/*
 * Keeps the install's attribution both in memory and in shared preferences: setConversionData
 * pulls out two fields, marks the data ready and writes all three values. prefs must be assigned
 * before setConversionData is called with a non-null map.
 */
package com.doodlemobile.doodle_bi;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * The AppsFlyer attribution of this install (media source and campaign), kept in
 * BI_CONVERSION_SP. EventSender copies it into events once it is ready.
 */
public final class ConversionData {
    public static ConversionData instance;
    /** Conversion data that arrived before DoodleBI.onCreate. */
    public static Map<String, Object> pendingData;

    public SharedPreferences prefs;
    public boolean dataReady;
    public String msKey;
    public String cmpKey;

    /**
     * Takes media_source and campaign from AppsFlyer's conversion map and stores them. A null map
     * changes nothing.
     */
    public void setConversionData(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        Object mediaSource = data.get("media_source");
        Object campaign = data.get("campaign");
        // A missing key becomes null and is stored as null, replacing any earlier value; a value
        // that is not a string is stored as its toString text.
        this.msKey = mediaSource != null ? mediaSource.toString() : null;
        this.cmpKey = campaign != null ? campaign.toString() : null;
        this.dataReady = true;
        // apply updates the preferences' in-memory cache at once and writes to disk in the
        // background.
        this.prefs.edit().putString("MS_KEY", this.msKey).putString("CMP_KEY", this.cmpKey).putBoolean("DATA_READY_KEY", true).apply();
    }
}
