/*
 * An immutable upload body serialized by Gson under the JSON names shown. It holds the very
 * Session it is given, so later changes to that session's count or version appear in any later
 * serialization of this record.
 */
package session;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a session upload. It goes to the same URL as ad records and the user check, so
 * doodle_event tells the server which kind it is.
 */
public final class SessionRecord {
    @SerializedName("doodle_event")
    private final String doodleEvent = "record_session";
    @SerializedName("app_id")
    private final String userId;
    @SerializedName("ab_test_version")
    private final String channel;
    @SerializedName("session")
    private final Session session;

    public SessionRecord(String userId, String channel, Session session) {
        this.userId = userId;
        this.channel = channel;
        this.session = session;
    }

    public Session getSession() {
        return this.session;
    }
}
