// Stand-in for DataStore internal single-process store, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public class StoreCore {
    public CoroutineScope scope;
    public Cache cache;

    /** The store's in-memory state cache. */
    public static class Cache {
        public Flow state;
    }
}
