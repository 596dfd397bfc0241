// Stand-in for Flurry internal module registry, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ModuleRegistry {
    public void addListener(RegistryListener listener) {}
}
