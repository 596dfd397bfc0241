// Stand-in for appcompat internal action-mode callback, so that the copied SDK code compiles; nothing in the app reaches it.
package drm;

public interface ActionModeCallbacks {}
