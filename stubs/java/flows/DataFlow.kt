// Stand-in for a kotlinx.coroutines flow operator's internal flow, so that the copied SDK code compiles; nothing in the app reaches it.
package flows

interface DataFlow {
    suspend fun collect(collector: DataCollector)
}
