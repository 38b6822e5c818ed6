package unnamed

class TimedEmitJob(
    private val source: Any,
    private val timeMillis: Long,
    private val mode: Byte
) {

    /**
     * Mode 0 needs source to be an ef, and any other mode needs an Animatable. A mismatch
     * throws ClassCastException.
     */
    suspend fun run() {
        when (mode.toInt()) {
            0 -> {
                val ef = (source as ef).a
                ef.dispatchPreFling(timeMillis.toVelocity())
            }
            else -> {
                val animatable = source as Animatable
                animatable.animateTo(go2(timeMillis), fg3.d)
            }
        }
    }
}
