// Stand-in for Flurry internal lifecycle observer list, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class TaskStore {
    public final java.util.ArrayList observers = new java.util.ArrayList();
}
