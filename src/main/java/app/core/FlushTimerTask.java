/*
 * Timer task whose behaviour depends on kind. Kind 0 refreshes a session timer, records a pending
 * end event and reschedules the timer. Any other kind stops a session, adds its summary events,
 * dispatches a report and then closes the session.
 */
package app.core;

import android.os.SystemClock;

import dispatch.DispatcherHandle;

import java.util.TimerTask;

public final class FlushTimerTask extends TimerTask {
	public final int kind;
	public final Object target;

	public FlushTimerTask(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				SessionTimer timer = (SessionTimer) this.target;
				timer.refresh();
				if (timer.pendingEnd) {
					SessionEvent event = SessionEvent.ofType(6);
					EventRecorder.getInstance().record(event);
					// The flag is cleared after recording, so a later run records the event again
					// only if the flag has been set again.
					timer.pendingEnd = false;
				}

				timer.scheduleNext();
				break;
			default:
				Session session = (Session) this.target;
				session.stop();
				session = (Session) this.target;
				synchronized (AnalyticsUtil.class) {
				}

				// An end time that is already set is kept. Only an unset or non-positive value
				// takes the current elapsed time, so the summary below always has an end.
				if (session.endElapsed <= 0L) {
					session.endElapsed = SystemClock.elapsedRealtime();
				}

				long startTime = session.startTime;
				// The session summary is added only when a start time was recorded; the type 4
				// event follows in either case.
				if (startTime > 0L) {
					session.addEvent(SessionEvent.ofSession(startTime, session.startElapsed, session.endElapsed, session.sessionData));
				}

				session.addEvent(SessionEvent.ofType(4));
				DispatcherHandle handle = session.handle;
				if (handle != null) {
					// The kind 1 report, with flag false, is dispatched before the session is
					// closed.
					ReportTask task = new ReportTask(session, false, 1);
					((EventDispatcher) handle.delegate).dispatch(task);
				}

				session.close();
		}

	}
}
