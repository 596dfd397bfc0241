// Stand-in for Flurry internal change event, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ChangeEvent {
}
