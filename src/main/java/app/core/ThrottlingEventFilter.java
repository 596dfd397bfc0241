/*
 * Limits analytics events by keeping five sets of ids and names that grow across calls until reset
 * clears them all. Only ANALYTICS_EVENT records are checked and any other type passes, while a
 * FLUSH_FRAME record returns an accepting result whose payload holds the number of seen ids and
 * whether none were rejected.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashSet;

public final class ThrottlingEventFilter implements EventFilter {
    public final HashSet seenIds = new HashSet();
    public final HashSet rejectedIds = new HashSet();
    public final HashSet seenNames = new HashSet();
    public final HashSet acceptedIds = new HashSet();
    public final HashSet overflowIds = new HashSet();

    @Override
    public final FilterResult filter(EventRecord eventRecord) {
        // The flush check comes first, so a flush record is never counted as an event.
        if (eventRecord.buildRecord().equals(EventType.FLUSH_FRAME)) {
            int seenCount = this.seenIds.size();
            boolean noneRejected = this.rejectedIds.isEmpty();
            EventCountRecord eventCountRecord = new EventCountRecord(seenCount, noneRejected);
            FramePayload framePayload = new FramePayload(eventCountRecord, 1);
            return new FilterResult(1, 0, framePayload);
        }
        boolean isAnalyticsEvent = eventRecord.buildRecord().equals(EventType.ANALYTICS_EVENT);
        FilterResult accept = EventFilter.ACCEPT;
        if (!isAnalyticsEvent) {
            return accept;
        }
        AnalyticsEventData analyticsEventData = (AnalyticsEventData)eventRecord.frame;
        String eventName = analyticsEventData.eventName;
        int eventId = analyticsEventData.eventId;
        // Every analytics id counts as seen before any check, so rejected events still raise the
        // flush count.
        this.seenIds.add(eventId);
        int eventType = analyticsEventData.eventType;
        boolean isEndEvent = analyticsEventData.isEndEvent;
        boolean isPriority = analyticsEventData.isPriority;
        if (eventType != 2) {
            HashSet overflow = this.overflowIds;
            // Events whose type is not 2 are capped only by overflowIds; with 1000 ids stored, a
            // non-priority or end event is rejected, but a priority non-end event is still added.
            if (overflow.size() >= 1000 && (!isPriority || isEndEvent)) {
                this.rejectedIds.add(eventId);
                return EventFilter.REJECT_OVERFLOW;
            }
            overflow.add(eventId);
            return accept;
        }
        if (TextUtils.isEmpty(eventName)) {
            this.rejectedIds.add(eventId);
            return EventFilter.REJECT_EMPTY_NAME;
        }
        // A priority event that is not an end event must refer to an already accepted id
        boolean mustBeKnown = isPriority && !isEndEvent;
        HashSet accepted = this.acceptedIds;
        if (mustBeKnown && !accepted.contains(eventId)) {
            this.rejectedIds.add(eventId);
            return EventFilter.REJECT_UNKNOWN_ID;
        }
        // The same exemption applies here: only a priority non-end event can be accepted once 1000
        // ids are accepted.
        if (accepted.size() >= 1000 && (!isPriority || isEndEvent)) {
            this.rejectedIds.add(eventId);
            return EventFilter.REJECT_TOO_MANY_IDS;
        }
        HashSet names = this.seenNames;
        // A name already seen always passes, while a new name is refused once 500 distinct names
        // exist; rejected events add neither name nor id.
        if (!names.contains(eventName) && names.size() >= 500) {
            this.rejectedIds.add(eventId);
            return EventFilter.REJECT_TOO_MANY_NAMES;
        }
        names.add(eventName);
        accepted.add(eventId);
        return accept;
    }

    @Override
    public final void reset() {
        this.seenIds.clear();
        this.rejectedIds.clear();
        this.seenNames.clear();
        this.acceptedIds.clear();
        this.overflowIds.clear();
    }
}
