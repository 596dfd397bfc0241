/*
 * Reports a load failure to the listener only when the load has not been replaced. The serial and
 * key captured when the task was built must still match the core's.
 */
package errors;

import com.telsaren.color.joy.color.draw.core.GameCore;

import app.game.tasks.FlushTask;

/** Posted on the main thread when a load fails: tells the listener if the load is still current. */
public final class ErrorReporterTask implements Runnable {
    public final GameCore core;
    public final long serial;
    public final String key;
    public final Throwable error;

    public ErrorReporterTask(GameCore core, long serial, String key, Throwable error) {
        this.core = core;
        this.serial = serial;
        this.key = key;
        this.error = error;
    }

    @Override
    public void run() {
        // If core.serial or core.sessionKey differs from the captured values, or the callback is
        // missing or cleared, the failure is dropped silently. key must be non-null, since equals
        // is called on it.
        if (core.serial == serial && key.equals(core.sessionKey) && core.callbackRef != null && core.callbackRef.get() != null) {
            ((FlushTask) core.callbackRef.get()).onLoadFailed();
        }
    }
}
