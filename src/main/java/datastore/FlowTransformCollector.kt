/*
 * Wraps a downstream collector. Kind 0 unwraps store states: a Found value is emitted, a
 * ReadFailure's error is rethrown, and Empty or Missing throw. Any other kind passes values
 * straight through but skips nulls.
 */
package datastore

import kotlinx.coroutines.flow.FlowCollector

class FlowTransformCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast runs before the when, so a value that is not a state fails with
                // ClassCastException.
                when (val data = value as ActivityRegistry<Any?>) {
                    is Found -> downstream.emit(data.value)
                    is Empty ->
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    is Missing ->
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    is ReadFailure -> throw data.error
                }
            }
            else -> {
                // Null values are dropped.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
