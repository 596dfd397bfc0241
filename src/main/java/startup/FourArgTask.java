/*
 * Passes an Sf owner and three stored arguments to one of two static methods on Ec. Kind 0 calls
 * Ec.b and any other kind calls Ec.a. Both calls receive the same Wc, Fc and yc values in the same
 * order.
 */
package startup;

import com.inmobi.media.Ec;
import com.inmobi.media.Fc;
import com.inmobi.media.Sf;
import com.inmobi.media.Wc;
import com.inmobi.media.yc;

public final class FourArgTask
implements Runnable {
    public final int kind;
    public final Sf owner;
    public final Wc first;
    public final Fc second;
    public final yc third;

    public FourArgTask(Sf owner, Wc first, Fc second, yc third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Wc first = this.first;
                Fc second = this.second;
                yc third = this.third;
                Ec.a(this.owner, first, second, third);
                return;
            }
            case 0: 
        }
        Wc first = this.first;
        Fc second = this.second;
        yc third = this.third;
        Ec.b(this.owner, first, second, third);
    }
}
