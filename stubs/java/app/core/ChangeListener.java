// Stand-in for Flurry internal change listener, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public interface ChangeListener {
}
