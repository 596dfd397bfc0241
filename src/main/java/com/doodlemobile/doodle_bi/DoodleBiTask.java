/*
 * Runnable that calls one of two static DoodleBI methods on the given instance: kind 0 sends
 * logged events, any other kind commits pending events.
 */
package com.doodlemobile.doodle_bi;

public final class DoodleBiTask implements Runnable {
    public final DoodleBI doodleBi;
    public final int kind;

    public DoodleBiTask(DoodleBI doodleBi, int kind) {
        this.kind = kind;
        this.doodleBi = doodleBi;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: DoodleBI.sendLoggedEvents(doodleBi); break;
            default: DoodleBI.commitPendingEvents(doodleBi); break;
        }
    }
}
