/*
 * Runs one of three single-argument static calls on a B6 owner. Kind 0 calls B6.c, kind 1 calls
 * B6.a, and every other kind calls B6.b.
 */
package startup;

import com.inmobi.media.B6;

public final class OwnerTask
implements Runnable {
    public final int kind;
    public final B6 owner;

    public OwnerTask(B6 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                B6.b(this.owner);
                return;
            }
            case 1: {
                B6.a(this.owner);
                return;
            }
            case 0: 
        }
        B6.c(this.owner);
    }
}
