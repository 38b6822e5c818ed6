/*
 * Holds an upstream source, a collector and an optional sink, and runs a collect block inside a
 * child coroutine scope while the running flag is set.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

abstract class AbstractFlowRunner(
    @JvmField val upstream: UpstreamSource,
    @JvmField val collector: suspend (Any?) -> Any?,
    @JvmField var sink: SinkBuffer?
) {
    @JvmField
    var running = false

    @JvmField
    val action = ActionLambda(0)

    // The flag is only cleared when the block completes normally.
    suspend fun runCollect(block: suspend (Any?) -> Any?) {
        running = true
        coroutineScope(ScopedCollectBlock(this, block, null, 24))
        running = false
    }

    companion object {
        @JvmStatic
        fun disposeAll(group: HandleGroup) {
            val handles = group.handles
            for (i in 0 until handles.size) {
                handles[i].release()
            }
        }
    }
}
