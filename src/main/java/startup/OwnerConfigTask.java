/*
 * Passes an F5_2 owner and a cc config to one of two static methods on com.inmobi.media.s_2. Kind
 * 0 calls s_2.d and any other kind calls s_2.b. The full package name is written out at the call
 * sites instead of in an import.
 */
package startup;

import com.inmobi.media.F5_2;
import com.inmobi.media.cc;

public final class OwnerConfigTask
implements Runnable {
    public final int kind;
    public final F5_2 owner;
    public final cc config;

    public OwnerConfigTask(F5_2 owner, cc config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                F5_2 owner = this.owner;
                cc config = this.config;
                com.inmobi.media.s_2.b(owner, config);
                return;
            }
            case 0: 
        }
        F5_2 owner = this.owner;
        cc config = this.config;
        com.inmobi.media.s_2.d(owner, config);
    }
}
