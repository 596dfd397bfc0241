package tasks;

/** GameActivity's name for the picture-load listener of GameCore.openSession. */
public interface FlushTask extends app.game.tasks.FlushTask {
}
