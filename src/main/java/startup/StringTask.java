/*
 * Runs one of three single-string static calls on a B6 owner. Kind 0 calls B6.a, kind 1 calls
 * B6.c, and every other kind calls B6.b, each with the stored value.
 */
package startup;

import com.inmobi.media.B6;

public final class StringTask
implements Runnable {
    public final int kind;
    public final B6 owner;
    public final String value;

    public StringTask(B6 owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                String value = this.value;
                B6.b(this.owner, value);
                return;
            }
            case 1: {
                String value = this.value;
                B6.c(this.owner, value);
                return;
            }
            case 0: 
        }
        String value = this.value;
        B6.a(this.owner, value);
    }
}
