/*
 * Collects the source by wrapping the downstream collector together with the transform and the
 * key.
 */
package unnamed

internal class KeyedFlow(
    val source: FlowSource,
    val transform: FlowTransform,
    val key: String
) : FrameCollectedFlow {

    override suspend fun collect(collector: FlowCollector) {
        source.collect(LogoutFlowCollector(collector, transform, key, 2))
    }
}
