/*
 * An immutable event entry that Gson writes under the snake_case names given by the annotations.
 */
package event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One logged BI event: its name, its parameters (may be null) and the wall-clock time it was
 * logged at.
 */
public final class EventRecord {
    @SerializedName("event_name")
    public final String name;
    @SerializedName("params")
    public final Map<String, Object> params;
    @SerializedName("time")
    public final long time = System.currentTimeMillis();

    public EventRecord(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }
}
