/*
 * Queues a call on B6 that carries a boolean and a string. Kind 0 goes to B6.a and every other
 * kind goes to B6.b. Both calls receive the same owner, flag and text.
 */
package startup;

import com.inmobi.media.B6;

public final class BooleanStringTask
implements Runnable {
    public final int kind;
    public final B6 owner;
    public final boolean flag;
    public final String text;

    public BooleanStringTask(B6 owner, boolean flag, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only the value 0 skips the default branch, so kinds 1, 2 or -1 all end in B6.b.
        switch (this.kind) {
            default: {
                boolean flag = this.flag;
                String text = this.text;
                B6.b(this.owner, flag, text);
                return;
            }
            case 0: 
        }
        boolean flag = this.flag;
        String text = this.text;
        B6.a(this.owner, flag, text);
    }
}
