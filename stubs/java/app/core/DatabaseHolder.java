// Stand-in for Flurry internal exception handler registry, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class DatabaseHolder {
    public Object listeners = new java.util.WeakHashMap();
    public Object defaultHandler;
}
