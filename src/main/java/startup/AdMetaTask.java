/*
 * Defers one of two static calls on u6_2, passing the stored owner and AdMetaInfo. Kind 0 calls
 * u6_2.A and every other kind calls u6_2.x.
 */
package startup;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.u6_2;

public final class AdMetaTask
implements Runnable {
    public final int kind;
    public final u6_2 owner;
    public final AdMetaInfo info;

    public AdMetaTask(u6_2 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Case 0 leaves the switch and reaches the call after it; every other value returns from
        // default.
        switch (this.kind) {
            default: {
                u6_2.x(this.owner, this.info);
                return;
            }
            case 0: 
        }
        u6_2.A(this.owner, this.info);
    }
}
