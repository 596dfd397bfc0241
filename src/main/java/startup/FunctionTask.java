/*
 * Runs a Kotlin Function1 together with an Ob owner through one of three static calls. Kind 0 goes
 * to Ib.a, kind 1 goes to Ob.a, and any other kind goes to Ob.b.
 */
package startup;

import com.inmobi.media.Ib;
import com.inmobi.media.Ob;

import kotlin.jvm.functions.Function1;

public final class FunctionTask
implements Runnable {
    public final int kind;
    public final Function1 function;
    public final Ob owner;

    public FunctionTask(Function1 function, Ob owner, int kind) {
        this.kind = kind;
        this.function = function;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Cases are checked in this order: 1 returns from its own branch, 0 falls out of the
        // switch to Ib.a, and the rest use default.
        switch (this.kind) {
            default: {
                Ob.b(this.function, this.owner);
                return;
            }
            case 1: {
                Ob.a(this.function, this.owner);
                return;
            }
            case 0: 
        }
        Ib.a(this.function, this.owner);
    }
}
