/*
 * Fields shared by the core and its paint loop; the volatile flags let a change made on one thread
 * be seen by the other without locking.
 */
package app.game.tasks;

import com.telsaren.color.joy.color.draw.core.GameCore;

import java.util.ArrayList;

import palette.TimedEvent;

/** State shared between GameCore and its paint thread. */
public final class PaintThreadState {
    public GameCore core;
    /** Fills being animated by the thread. */
    public ArrayList<TimedEvent> events;
    public volatile boolean selectionChanged;
    public volatile boolean waiting;
    public volatile boolean cancelled;
    public Object thread;
    /** Group whose regions are shown highlighted, -1 for none. */
    public int highlighted = -1;
}
