// Stand-in for DataStore internal state-version filter, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

import kotlin.coroutines.Continuation;

public final class VersionFilter {
    public VersionFilter(ActivityRegistry current, Continuation completion) {}
}
