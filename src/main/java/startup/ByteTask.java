/*
 * Sends a stored byte to one of two static receivers. The target type depends on kind: kind 0
 * calls C0_2.a with a D0_2 target, and any other kind calls Fe.a with an Fe target.
 */
package startup;

import com.inmobi.media.C0_2;
import com.inmobi.media.D0_2;
import com.inmobi.media.Fe;

public final class ByteTask
implements Runnable {
    public final int kind;
    /**
     * Held as Object, so the cast in run decides the type. A value that does not match its kind
     * throws ClassCastException only when the task runs.
     */
    public final Object code;
    public final byte target;

    public ByteTask(Object code, byte target, int kind) {
        this.kind = kind;
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Object owner = (Fe)this.code;
                byte value = this.target;
                Fe.a((Fe)owner, value);
                return;
            }
            case 0: 
        }
        Object owner = (D0_2)this.code;
        byte value = this.target;
        C0_2.a((D0_2)owner, value);
    }
}
