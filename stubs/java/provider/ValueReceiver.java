// Stand-in for Firebase components internal deferred handler, so that the copied SDK code compiles; nothing in the app reaches it.
package provider;

public interface ValueReceiver {
    void receive(ValueSupplier supplier);
}
