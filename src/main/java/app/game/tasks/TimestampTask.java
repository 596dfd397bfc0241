/*
 * Runs a GameCore step with a stored long. Kind 0 passes it to onReady. Any other kind sets
 * awaitingTap only if lastHitTime still equals the stored value.
 */
package app.game.tasks;


import com.telsaren.color.joy.color.draw.core.GameCore;

public final class TimestampTask implements Runnable {
    public final GameCore core;
    public final long timestamp;
    public final int kind;

    public TimestampTask(GameCore gameCore, long timestamp, int kind) {
        this.kind = kind;
        this.core = gameCore;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        GameCore gameCore = this.core;
        switch (this.kind) {
            case 0: {
                gameCore.onReady(timestamp);
                break;
            }
            default: {
                // If lastHitTime changed between posting and running, this task does nothing.
                if (gameCore.lastHitTime == timestamp) {
                    gameCore.awaitingTap = true;
                }
                break;
            }
        }
    }
}
