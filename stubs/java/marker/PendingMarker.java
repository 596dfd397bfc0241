// Stand-in for Firebase components internal empty provider, so that the copied SDK code compiles; nothing in the app reaches it.
package marker;

import provider.ValueSupplier;

public class PendingMarker implements ValueSupplier {
    public PendingMarker(int kind) {}

    @Override
    public Object get() {
        return null;
    }
}
