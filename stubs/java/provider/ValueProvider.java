// Stand-in for Dagger internal Provider, so that the copied SDK code compiles; nothing in the app reaches it.
package provider;

public interface ValueProvider {
    Object get();
}
