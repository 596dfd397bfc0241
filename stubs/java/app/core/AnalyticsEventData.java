// Stand-in for Flurry internal analytics event frame, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventData extends JsonBase {
    public String eventName;
    public int eventId;
    public int eventType;
    public boolean isEndEvent;
    public boolean isPriority;
    public boolean timed;
    public boolean start;
    public String key;
    public String matchKey;
    public int count;
    public int type;
    public long timestamp;
    public long duration;
    public Map parameters = new HashMap();
    public Map extras = new HashMap();

    public AnalyticsEventData(String key, int count, int type, Map parameters, Map extras, boolean timed, boolean start, String matchKey, long timestamp, long elapsedRealtime, long duration) {
        super(0);
    }
}
