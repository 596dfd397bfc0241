/*
 * Defers one of two static calls on G1_2 to a later thread, passing the stored owner and
 * AdMetaInfo. Kind 0 calls G1_2.a and every other kind calls G1_2.b.
 */
package startup;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.G1_2;

public final class AdInfoTask
implements Runnable {
    public final int kind;
    public final G1_2 owner;
    public final AdMetaInfo info;

    public AdInfoTask(G1_2 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Case 0 is empty, so it drops out of the switch to the call after it; every other value
        // takes the default branch.
        switch (this.kind) {
            default: {
                G1_2.b(this.owner, this.info);
                return;
            }
            case 0: 
        }
        G1_2.a(this.owner, this.info);
    }
}
