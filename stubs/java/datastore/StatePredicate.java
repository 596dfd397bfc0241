// Stand-in for DataStore internal flow predicate, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

import kotlin.coroutines.Continuation;

public final class StatePredicate {
    public StatePredicate(int kind, Continuation completion) {}
}
