// Stand-in for Firebase components internal provider, so that the copied SDK code compiles; nothing in the app reaches it.
package provider;

public interface ValueSupplier {
    Object get();
}
