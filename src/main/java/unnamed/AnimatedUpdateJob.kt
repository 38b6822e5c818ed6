package unnamed

class AnimatedUpdateJob(
    private val first: Any,
    private val second: Any,
    private val owner: gf3,
    private val layoutParams: d54,
    private val density: Float,
) {

    /**
     * Passes every constructor value unchanged to cf3, with null as its last argument.
     */
    suspend fun run() {
        val job = cf3(first, second, owner, layoutParams, density, null)
        x94.u(job)
    }
}
