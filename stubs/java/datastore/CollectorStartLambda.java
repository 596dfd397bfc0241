// Stand-in for DataStore internal flow block, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

import kotlin.coroutines.Continuation;

public final class CollectorStartLambda {
    public CollectorStartLambda(StoreCore store, Continuation completion) {}
}
