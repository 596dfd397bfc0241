/*
 * Holds a point, a radius and an erase flag, and when run forwards them to GameCore.findItemAt.
 */
package app.game.tasks;


import com.telsaren.color.joy.color.draw.core.GameCore;

public final class DelayedDrawTask implements Runnable {
    public final GameCore core;
    public final boolean erase;
    public final int radius;
    public final int x;
    public final int y;

    public DelayedDrawTask(GameCore gameCore, int x, int y, int radius, boolean erase) {
        this.core = gameCore;
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.erase = erase;
    }

    @Override
    public final void run() {
        // The flag is inverted, so erase true calls findItemAt with fill false.
        boolean fill = !this.erase;
        int y = this.y;
        int radius = this.radius;
        this.core.findItemAt(this.x, y, radius, fill);
    }
}
