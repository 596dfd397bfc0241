// Stand-in for Flurry internal registry listener, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class RegistryListener {
    public RegistryListener(Object owner, int kind) {}
}
