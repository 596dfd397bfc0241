// Stand-in for media3 internal subtitle, so that the copied SDK code compiles; nothing in the app reaches it.
package shared;

import java.util.List;

public interface CueTimeline {
    List<Object> cuesAt(long timeUs);

    int nextEventTimeIndex(long timeUs);

    long eventTime(int index);

    int eventTimeCount();
}
