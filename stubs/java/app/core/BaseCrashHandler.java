// Stand-in for Flurry internal listener fan-out queue, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class BaseCrashHandler extends ThreadPool {
    public final java.util.HashSet listeners = new java.util.HashSet();

    public void dispatch(Object event) {}
}
