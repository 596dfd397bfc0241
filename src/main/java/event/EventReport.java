/*
 * A serialisable upload body. Gson writes each field under its @SerializedName key, so renaming a
 * Java field changes nothing in the output, while editing an annotation does. Only the game id and
 * the event list are fixed by the constructor. Every other fact is filled in one by one through
 * its setter before serialisation.
 */
package event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of one event upload: a batch of events plus the device, app and session facts that
 * EventSender copies into every report.
 */
public final class EventReport {
    /**
     * Both fields are final and set only by the constructor. The list is stored as given, so any
     * change to it before serialisation appears in the body.
     */
    @SerializedName("game_id") private final String gameId;
    @SerializedName("events") private final List<EventRecord> events;
    /**
     * Reference fields left unset stay null, and Gson omits nulls by default. Unset int and
     * boolean fields are still written, as 0 and false.
     */
    @SerializedName("user_id") private String userId;
    @SerializedName("gad_id") private String gadId;
    @SerializedName("session_id") private String sessionId;
    @SerializedName("session_key") private String sessionKey;
    @SerializedName("sdk_version") private String sdkVersion;
    @SerializedName("app_version") private String appVersion;
    @SerializedName("version") private String version;
    @SerializedName("level") private int level;
    @SerializedName("network_type") private String networkType;
    @SerializedName("device_model") private String deviceModel;
    @SerializedName("os_version") private String osVersion;
    @SerializedName("language") private String language;
    @SerializedName("timezone") private String timezone;
    @SerializedName("app_key") private String appKey;
    @SerializedName("bundle_id") private String bundleId;
    /**
     * The Java name differs from the key here: this value goes out as ab_test_version, and
     * setChannel is the way to fill it.
     */
    @SerializedName("ab_test_version") private String channel;
    /**
     * Counters and memory figures are plain ints; the report neither checks nor converts their
     * units.
     */
    @SerializedName("session_count") private int sessionCount;
    @SerializedName("max_level") private int maxLevel;
    @SerializedName("battery_level") private int batteryLevel;
    @SerializedName("first_launch") private boolean firstLaunch;
    @SerializedName("device_name") private String deviceName;
    @SerializedName("device_type") private String deviceType;
    @SerializedName("manufacturer") private String manufacturer;
    @SerializedName("install_date") private String installDate;
    @SerializedName("media_source") private String mediaSource;
    @SerializedName("campaign") private String campaign;
    @SerializedName("device_id") private String deviceId;
    @SerializedName("timezone_offset") private int timezoneOffset;
    @SerializedName("total_memory_gb") private int totalMemoryGb;
    @SerializedName("large_memory_class") private int largeMemoryClass;
    @SerializedName("sdk_int") private int sdkInt;
    /**
     * Serialised as is_64_bit. Like firstLaunch, it is written even when never set, as false.
     */
    @SerializedName("is_64_bit") private boolean is64Bit;

    /**
     * gameId and events cannot change after this. A null list is kept as null and is therefore
     * left out of the body under Gson's default.
     */
    public EventReport(String gameId, List<EventRecord> events) {
        this.gameId = gameId;
        this.events = events;
    }

    /**
     * Plain setters with no validation or conversion. Each call overwrites the previous value, so
     * the last call before serialisation wins.
     */
    public void setUserId(String v) { this.userId = v; }
    public void setGadId(String v) { this.gadId = v; }
    public void setSessionId(String v) { this.sessionId = v; }
    public void setSessionKey(String v) { this.sessionKey = v; }
    public void setSdkVersion(String v) { this.sdkVersion = v; }
    public void setAppVersion(String v) { this.appVersion = v; }
    public void setVersion(String v) { this.version = v; }
    public void setLevel(int v) { this.level = v; }
    public void setNetworkType(String v) { this.networkType = v; }
    public void setDeviceModel(String v) { this.deviceModel = v; }
    public void setOsVersion(String v) { this.osVersion = v; }
    public void setLanguage(String v) { this.language = v; }
    public void setTimezone(String v) { this.timezone = v; }
    public void setAppKey(String v) { this.appKey = v; }
    public void setBundleId(String v) { this.bundleId = v; }
    public void setChannel(String v) { this.channel = v; }
    public void setSessionCount(int v) { this.sessionCount = v; }
    public void setMaxLevel(int v) { this.maxLevel = v; }
    public void setBatteryLevel(int v) { this.batteryLevel = v; }
    public void setFirstLaunch(boolean v) { this.firstLaunch = v; }
    public void setDeviceName(String v) { this.deviceName = v; }
    public void setDeviceType(String v) { this.deviceType = v; }
    public void setManufacturer(String v) { this.manufacturer = v; }
    public void setInstallDate(String v) { this.installDate = v; }
    public void setMediaSource(String v) { this.mediaSource = v; }
    public void setCampaign(String v) { this.campaign = v; }
    public void setDeviceId(String v) { this.deviceId = v; }
    public void setTimezoneOffset(int v) { this.timezoneOffset = v; }
    public void setTotalMemoryGb(int v) { this.totalMemoryGb = v; }
    public void setLargeMemoryClass(int v) { this.largeMemoryClass = v; }
    public void setSdkInt(int v) { this.sdkInt = v; }
    public void setIs64Bit(boolean v) { this.is64Bit = v; }
}
