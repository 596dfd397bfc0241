/*
 * Filter that accepts every record not of type SESSION_PROPERTIES_PARAMS; its property set is
 * static, so reset on any instance clears it for all.
 */
package app.core;

import java.util.HashSet;

public final class SessionPropertiesFilter implements EventFilter {
    public static final HashSet sessionProperties = new HashSet();

    @Override
    public final FilterResult filter(EventRecord eventRecord) {
        if (eventRecord.buildRecord().equals(EventType.SESSION_PROPERTIES_PARAMS)) {
            eventRecord.frame.getClass();
            throw new ClassCastException();
        }
        return EventFilter.ACCEPT;
    }

    @Override
    public final void reset() {
        sessionProperties.clear();
    }
}
