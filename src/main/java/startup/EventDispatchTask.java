/*
 * Forwards a key-event callback, a time in milliseconds, a flag and dc options to one of two
 * p0_2.a overloads. Kind 0 casts the callback to yc. Every other kind casts it to Activity, so the
 * cast selects which overload runs.
 */
package startup;

import android.app.Activity;
import android.view.KeyEvent;

import com.inmobi.media.dc;
import com.inmobi.media.p0_2;
import com.inmobi.media.yc;

public final class EventDispatchTask
implements Runnable {
    public final int kind;
    public final p0_2 owner;
    public final KeyEvent.Callback callback;
    public final long timeMillis;
    public final boolean flag;
    public final dc options;

    public EventDispatchTask(p0_2 owner, KeyEvent.Callback callback, long timeMillis, boolean flag, dc options, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.options = options;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                boolean flag = this.flag;
                dc options = this.options;
                p0_2.a(this.owner, (Activity)this.callback, this.timeMillis, flag, options);
                return;
            }
            case 0: 
        }
        // A callback that is not a yc throws ClassCastException here, when the task runs.
        p0_2.a(this.owner, (yc)this.callback, this.timeMillis, this.flag, this.options);
    }
}
