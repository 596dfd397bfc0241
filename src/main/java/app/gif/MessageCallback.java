/*
 * One Handler.Callback that serves two kinds of target. Kind 0 passes the message objects for what
 * 1 and what 2 to its target and reports only what 1 as handled. Any other kind treats the target
 * as a tracker.ReadTracker. For it, what 0 only wakes the parked waiter thread. Any other what is
 * stored in counter, recorded and appended to values; then counter is reset to 0 and the waiter is
 * woken. That branch always returns false, so the Handler's own handleMessage still runs.
 */
package app.gif;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.locks.LockSupport;

public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (kind) {
            case 0:
                int what = message.what;
                I2.h task = (I2.h) target;
                if (what == 1) {
                    task.b((I2.e_2) message.obj);
                } else {
                    if (what == 2) {
                        I2.e_2 object = (I2.e_2) message.obj;
                        task.d.l(object);
                    }
                    return false;
                }
                return true;
            default:
                int what1 = message.what;
                if (what1 == 0) {
                    if (!(((tracker.ReadTracker) target).waiter == null)) {
                        LockSupport.unpark(((tracker.ReadTracker) target).waiter);
                        ((tracker.ReadTracker) target).waiter = null;
                    }
                } else {
                    // The finally block resets counter to 0 and releases the waiter even if record
                    // or the list add throws, so a parked thread is still woken.
                    try {
                        ((tracker.ReadTracker) target).counter.set(what1);
                        ((tracker.ReadTracker) target).record(what1);
                        ((tracker.ReadTracker) target).values.add(Integer.valueOf(what1));
                    } finally {
                        ((tracker.ReadTracker) target).counter.set(0);
                        // Clearing waiter after unparking keeps a later message from unparking the
                        // same thread again.
                        if (!(((tracker.ReadTracker) target).waiter == null)) {
                            LockSupport.unpark(((tracker.ReadTracker) target).waiter);
                            ((tracker.ReadTracker) target).waiter = null;
                        }
                    }
                }
                return false;
        }
    }
}
