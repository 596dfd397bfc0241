/*
 * Emits the store's current value, then follows later cache updates. The state is read on the
 * store scope's context: Found emits its value and goes on, ReadFailure rethrows its error,
 * Missing throws, and Empty ends without emitting. After Found, store.cache.state goes through
 * start, predicate, version-filter, indexed and completion stages, and emitAll forwards the result
 * to the same collector.
 */
package datastore

import flowops.IndexedFlow
import flows.CompletionFlow
import helpers.StartFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import support.PredicateFlow
import support.SwitchFlow

class DataStoreReadLambda(@JvmField val store: StoreCore) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // withContext runs ReadStateLambda on the store scope's context and returns its result,
        // which is then cast to the state type.
        val current = withContext(store.scope.coroutineContext, ReadStateLambda(store, null)) as ActivityRegistry<Any?>

        if (current is Found) {
            collector.emit(current.value)
        } else if (current is Missing) {
            throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        } else if (current is ReadFailure) {
            throw current.error
        } else if (current is Empty) {
            return
        }

        // Follow the later cache updates, filtered against the state read above.
        val pending = store.cache.state

        val src = StartFlow(CollectorStartLambda(store, null), pending)
        val sink = StatePredicate(2, null)
        val join = PredicateFlow(src, sink)
        // The state read above is handed to VersionFilter, which ties the update stream to that
        // first read.
        val dropped = SwitchFlow(20, join, VersionFilter(current, null))

        val filtered = IndexedFlow(dropped, 11)
        val guarded = CompletionFlow(filtered, CollectorEndLambda(store, null))

        collector.emitAll(guarded)
    }
}
