/*
 * Chooses a check by mode: 0 passes the host's context to checkAfterDelay, and any other value
 * calls runCheck, with the result returned as is.
 */
package unnamed

internal class ContextStartupTask(
    private val  host: DeviceCheck,
    private val  mode: Byte
) {
    suspend operator fun invoke(): Any? {
        return when (mode.toInt()) {
            0 -> {
                val context = host.context
                host.checkAfterDelay(context)
            }
            else -> host.runCheck()
        }
    }
}
