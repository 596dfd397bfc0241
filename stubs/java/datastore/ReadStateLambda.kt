// Stand-in for DataStore internal state-read block, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReadStateLambda(@JvmField val store: StoreCore, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}
