// Stand-in for Flurry internal module base, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public abstract class BaseModule {
    public void runAsync(Runnable task) {}

    public void submit(Runnable task) {}

    public void attach(ModuleHost host) {}
}
