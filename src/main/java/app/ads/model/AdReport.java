/*
 * Wraps a list of AdRecord entries, together with device and app identifiers, into one payload
 * that Gson can serialize and whose event name is fixed.
 */
package app.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AdReport {
    public final List getAdList() { return this.adList; }
    public final void setAfId(String str) { this.afId = str; }
    public final void setAndroidId(String str) { this.androidId = str; }
    public final void setAppId(String str) { this.appId = str; }
    /**
     * Takes a raw List, so nothing here checks that the elements are AdRecord instances before
     * serialization.
     */
    public final void setAdList(List list) { this.adList = list; }
    public final void setGadId(String str) { this.gadId = str; }

    @SerializedName("af_id")
    private String afId;

    /**
     * Starts as an empty list, so a report built without setAdList serializes an empty ad_list
     * array.
     */
    @SerializedName("ad_list")
    private List<AdRecord> adList = new ArrayList<>();

    @SerializedName("android_id")
    private String androidId;

    @SerializedName("app_id")
    private String appId;

    /**
     * No setter exists, so every report carries record_ad under doodle_event.
     */
    @SerializedName("doodle_event")
    private String doodleEvent = "record_ad";

    @SerializedName("gad_id")
    private String gadId;
}
