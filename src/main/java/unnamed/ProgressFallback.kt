/*
 * Pairs two progress sources, reading a fraction from one with the other as backup.
 */
package unnamed

/**
 * Use primary if valid (0..1), else secondary if valid, else 1.0.
 */
class ProgressFallback(
    val primary: ProgressSource,
    val secondary: ProgressSource
) {
    fun fractionOrDefault(): Double {
        primary.currentValue()?.toDouble()?.let { p -> if (p in 0.0..1.0) return p }
        secondary.currentValue()?.toDouble()?.let { s -> if (s in 0.0..1.0) return s }
        return 1.0
    }

    /**
     * The primary update finishes before the secondary starts.
     */
    suspend fun runBoth() {
        primary.update()
        secondary.update()
    }
}
