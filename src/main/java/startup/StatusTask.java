/*
 * Runs one of four static calls on an s6_2 owner. Kind 0 calls s6_2.c, kind 1 calls s6_2.e, kind 2
 * calls s6_2.d, and any other kind calls s6_2.b.
 */
package startup;

import com.inmobi.media.s6_2;

public final class StatusTask
implements Runnable {
    public final int kind;
    public final s6_2 owner;

    public StatusTask(s6_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                s6_2.b(this.owner);
                return;
            }
            case 2: {
                s6_2.d(this.owner);
                return;
            }
            case 1: {
                s6_2.e(this.owner);
                return;
            }
            case 0: 
        }
        s6_2.c(this.owner);
    }
}
