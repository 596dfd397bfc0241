package app.event;

/** Marks the ActionRunnable that hides Home's start controls (the start button was tapped). */
public final class HideButtonsTrigger {
}
