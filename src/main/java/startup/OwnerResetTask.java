/*
 * Runs a one-argument static call on a K6_2 owner. Kind 0 calls K6_2.a and every other kind calls
 * K6_2.b.
 */
package startup;

import com.inmobi.media.K6_2;

public final class OwnerResetTask
implements Runnable {
    public final int kind;
    public final K6_2 owner;

    public OwnerResetTask(K6_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                K6_2.b(this.owner);
                return;
            }
            case 0: 
        }
        K6_2.a(this.owner);
    }
}
