/*
 * Filter that returns the shared ACCEPT result for every record not of type ORIGIN_ATTRIBUTE and
 * keeps no state, so reset has nothing to clear.
 */
package app.core;

public final class OriginAttributeFilter implements EventFilter {
    @Override
    public final FilterResult filter(EventRecord eventRecord) {
        boolean isOriginAttribute = eventRecord.buildRecord().equals(EventType.ORIGIN_ATTRIBUTE);
        FilterResult accept = EventFilter.ACCEPT;
        if (isOriginAttribute) {
            androidx.appcompat.widget.m_2.v(eventRecord.frame);
            throw null;
        }
        return accept;
    }

    @Override
    public final void reset() {
    }
}
