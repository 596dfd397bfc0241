/*
 * Filter that accepts every record not of type USER_PROPERTY; each instance owns its property set,
 * which reset empties.
 */
package app.core;

import java.util.HashSet;

public final class UserPropertyFilter implements EventFilter {
    public final HashSet userProperties = new HashSet();

    @Override
    public final FilterResult filter(EventRecord eventRecord) {
        if (eventRecord.buildRecord().equals(EventType.USER_PROPERTY)) {
            eventRecord.frame.getClass();
            throw new ClassCastException();
        }
        return EventFilter.ACCEPT;
    }

    @Override
    public final void reset() {
        this.userProperties.clear();
    }
}
