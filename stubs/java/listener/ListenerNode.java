// Stand-in for Firebase components internal chained handler, so that the copied SDK code compiles; nothing in the app reaches it.
package listener;

import provider.ValueReceiver;
import provider.ValueSupplier;

public class ListenerNode implements ValueReceiver {
    public ListenerNode(int kind, ValueReceiver first, ValueReceiver second) {}

    @Override
    public void receive(ValueSupplier supplier) {}
}
