// Stand-in for Flurry internal lifecycle observer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ScreenObserver {
    public int kind;
    public Object owner;
}
