// Stand-in for Firebase components internal empty handler, so that the copied SDK code compiles; nothing in the app reaches it.
package config;

import provider.ValueReceiver;
import provider.ValueSupplier;

public class ConfigLoader implements ValueReceiver {
    public ConfigLoader(int kind) {}

    @Override
    public void receive(ValueSupplier supplier) {}
}
