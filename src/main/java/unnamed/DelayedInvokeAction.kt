/*
 * Calls the stored suspend invoker on the receiver with a PointerPosition built from
 * config.position, then returns Unit; both mode branches make the same call.
 */
package unnamed

internal class DelayedInvokeAction(
    private val  invoker: suspend InvokeReceiver.(PointerPosition) -> Unit,
    private val  receiver: InvokeReceiver,
    private val  config: DelayConfig,
    private val  mode: Byte
) {
    suspend fun run(): Any? {
        when (mode.toInt()) {
            0 -> invoker(receiver, PointerPosition(config.position))
            else -> invoker(receiver, PointerPosition(config.position))
        }
        return Unit
    }
}
