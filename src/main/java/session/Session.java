/*
 * A Gson-serialized record. Its id, start time and key are fixed at construction, while the A/B
 * version and count can change. Count changes go through synchronized methods so calls from
 * several threads do not lose increments.
 */
package session;

import com.google.gson.annotations.SerializedName;

/**
 * One BI session: its id, start time, the AppsFlyer id it belongs to and the A/B version. count
 * says how many uploads of this session have finished; setAppVersion and resetCount prepare a
 * re-upload under a new A/B version.
 */
public final class Session {
    @SerializedName("session_id")
    private final String id;
    @SerializedName("start_time")
    private final long startTime;
    @SerializedName("af_id")
    private final String appKey;
    /**
     * Not final: setAppVersion replaces it, and the next serialization writes the new value.
     */
    @SerializedName("ab_test_version")
    private String channel;
    @SerializedName("count")
    private int count;

    public Session(long startTime, String id, String appKey, String channel) {
        this.startTime = startTime;
        this.id = id;
        this.appKey = appKey;
        this.channel = channel;
    }

    public String getId() {
        return this.id;
    }

    public void setAppVersion(String channel) {
        this.channel = channel;
    }

    public synchronized void resetCount(int count) {
        this.count = count;
    }

    public synchronized void update(int delta) {
        // Adds to the running count. For example, count 2 and update(1) give 3, and resetCount(0)
        // starts over.
        this.count += delta;
    }

    @Override
    public String toString() {
        return "Session{id=" + this.id + ", start=" + this.startTime + ", ab=" + this.channel + ", count=" + this.count + "}";
    }
}
