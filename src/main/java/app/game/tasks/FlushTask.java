package app.game.tasks;

/** Listener of a picture load started by GameCore.openSession. */
public interface FlushTask {
    void onLoaded();

    void onLoadFailed();
}
