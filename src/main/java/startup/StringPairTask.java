/*
 * Runs one of six two-string static calls on a B6 owner, each given the owner, first and second in
 * that order. The mapping is: kind 0 to B6.c, 1 to B6.f, 2 to B6.d, 3 to B6.a, 4 to B6.e, and any
 * other kind to B6.b.
 */
package startup;

import com.inmobi.media.B6;

public final class StringPairTask
implements Runnable {
    public final int kind;
    public final B6 owner;
    public final String first;
    public final String second;

    public StringPairTask(B6 owner, String first, String second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The order of cases does not matter; only kind 0 has no branch of its own and drops to
        // B6.c after the switch.
        switch (this.kind) {
            default: {
                String first = this.first;
                String second = this.second;
                B6.b(this.owner, first, second);
                return;
            }
            case 4: {
                String first = this.first;
                String second = this.second;
                B6.e(this.owner, first, second);
                return;
            }
            case 3: {
                String first = this.first;
                String second = this.second;
                B6.a(this.owner, first, second);
                return;
            }
            case 2: {
                String first = this.first;
                String second = this.second;
                B6.d(this.owner, first, second);
                return;
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                B6.f(this.owner, first, second);
                return;
            }
            case 0: 
        }
        String first = this.first;
        String second = this.second;
        B6.c(this.owner, first, second);
    }
}
