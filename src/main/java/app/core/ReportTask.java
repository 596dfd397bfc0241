/*
 * Background task chosen by kind. Kind 0 reports state 1 with the flag to the session tracker. Any
 * other kind updates the global tracker's session state from the given session.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class ReportTask extends BackgroundTask {
	public final int kind;
	public final Object payload;
	public final boolean flag;

	public ReportTask(Object payload, boolean flag, int kind) {
		super();
		this.kind = kind;
		this.payload = payload;
		this.flag = flag;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				SessionTracker.notifyState((SessionTracker) this.payload, 1, this.flag);
				return;
			default:
				boolean active = this.flag;
				// When the flag is true, the start times are copied into the tracker and listeners
				// are notified. The active flag is stored either way, so false marks the session
				// inactive without touching the start times.
				if (active) {
					SessionTracker tracker = AnalyticsState.getInstance().sessionTracker;
					Session session = (Session) this.payload;
					long startTime = session.startTime;
					long startElapsed = session.startElapsed;
					tracker.sessionStartTime.set(startTime);
					tracker.sessionStartElapsed.set(startElapsed);
					ArrayList listeners = tracker.listeners;
					if (!listeners.isEmpty()) {
						// Listeners are notified from a copy on the main thread.
						ArrayList snapshot = new ArrayList(listeners);
						Runnable notifier = new ListenerNotifier(snapshot);
						// Because a copy is posted, the notifier works on a fixed list even if the
						// tracker's list changes before it runs.
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(notifier);
					}
				}

				AnalyticsState.getInstance().sessionTracker.sessionActive.set(active);
		}

	}
}
