/*
 * Background task that works on a session tracker according to its kind. Kind 0 loads the stored
 * initial run time, kind 1 clears it, and any other kind reports state 2.
 */
package app.core;

public final class UpdateTask extends BackgroundTask {
	public final int kind;
	public final SessionTracker owner;

	public UpdateTask(SessionTracker tracker, int kind) {
		super();
		this.kind = kind;
		this.owner = tracker;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// Long.MIN_VALUE is the default when the key is absent, and it matches the value
				// kind 1 uses for cleared.
				long initialRunTime = ConfigKeys.getLong(Long.MIN_VALUE, "initial_run_time");
				owner.initialRunTime = initialRunTime;
				return;
			case 1:
				owner.initialRunTime = Long.MIN_VALUE;
				return;
			default:
				SessionTracker.notifyState(owner, 2, false);
				return;
		}
	}
}
