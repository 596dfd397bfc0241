/*
 * Runs one of three no-argument static actions on a u6_2 owner. Kind 0 calls u6_2.z, kind 1 calls
 * u6_2.B, and any other kind calls u6_2.y.
 */
package startup;

import com.inmobi.media.u6_2;

public final class OwnerActionTask
implements Runnable {
    public final int kind;
    public final u6_2 owner;

    public OwnerActionTask(u6_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                u6_2.y(this.owner);
                return;
            }
            case 1: {
                u6_2.B(this.owner);
                return;
            }
            case 0: 
        }
        u6_2.z(this.owner);
    }
}
