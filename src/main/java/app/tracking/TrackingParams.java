/*
 * A Gson payload of four identifiers plus an event name that defaults to check_user_event.
 * SerializedName sets each JSON key, and the constructor leaves the event name at its default.
 */
package app.tracking;

import com.google.gson.annotations.SerializedName;

public final class TrackingParams {
    @SerializedName("doodle_event")
    private String doodleEvent = "check_user_event";

    @SerializedName("app_id")
    private String appId;

    @SerializedName("gad_id")
    private String gadId;

    @SerializedName("android_id")
    private String androidId;

    @SerializedName("af_id")
    private String afId;

    public TrackingParams(String appId, String gadId, String androidId, String afId) {
        this.appId = appId;
        this.gadId = gadId;
        this.androidId = androidId;
        this.afId = afId;
    }
}
