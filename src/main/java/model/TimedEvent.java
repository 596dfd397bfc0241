/*
 * A plain mutable carrier: a start time, an optional completed group and two boolean flags.
 */
package model;

import palette.ColorGroup;

/** Payload of the colour-selection event (id 2). */
public final class TimedEvent {
    public long startTime;
    /** A group that was just completed, or null. */
    public ColorGroup group;
    public boolean smooth;
    public boolean center;
}
