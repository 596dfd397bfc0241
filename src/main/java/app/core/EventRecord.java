/*
 * Base for recorded events. It stamps wall-clock and elapsed-realtime start times at construction,
 * keeps the frame it serialises, and leaves building the event type to subclasses.
 */
package app.core;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class EventRecord {
	public final boolean valid;
	public final FrameBase frame;
	public final long wallClockStart = System.currentTimeMillis();
	public final long elapsedStart = SystemClock.elapsedRealtime();

	public EventRecord(FrameBase frame) {
		this.frame = frame;
		valid = true;
	}

	public final String toJsonString() {
		try {
			return frame.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	public abstract EventType buildRecord();
}
