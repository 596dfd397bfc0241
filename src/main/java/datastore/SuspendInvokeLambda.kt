/*
 * Wraps a suspend block, and invoke calls it and returns its result.
 */
package datastore

class SuspendInvokeLambda(
    @JvmField val block: suspend () -> Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return block()
    }
}
