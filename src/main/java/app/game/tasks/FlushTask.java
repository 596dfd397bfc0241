/*
 * A chain of default methods: flush calls onLoadFailed, which calls onRetryRequested, and onLoaded
 * calls onHintTimeout, so an implementer overrides only the names it uses.
 */
package app.game.tasks;

/** Listener of a picture load started by GameCore.openSession. */
public interface FlushTask {
    /** GameActivity's names for the two results. */
    default void onHintTimeout() {}

    default void onRetryRequested() {}

    default void onLoaded() { onHintTimeout(); }

    default void onLoadFailed() { onRetryRequested(); }

    default void flush() { onLoadFailed(); }
}
