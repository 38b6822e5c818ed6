package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow selected by [type]: 0 collects an upstream flow through a forwarding collector,
 * 1 emits every element of an iterable, anything else runs a flow builder block.
 */
class SwitchingFlow(
    val source: Any?,
    val type: Byte,
) : FlowSource {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0.toByte() -> (source as UpstreamFlow).collect(ForwardingCollector(collector, 0))
            1.toByte() -> {
                // Elements are emitted in iteration order, nulls included.
                for (item in source as Iterable<*>) {
                    collector.emit(item)
                }
            }

            else -> {
                // The wrapper is bound to the collecting coroutine's context.
                val checkedCollector = CheckedCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(checkedCollector)
                } finally {
                    // Released in finally so it also happens when the block throws or is
                    // cancelled.
                    checkedCollector.releaseIntercepted()
                }
            }
        }
    }
}
