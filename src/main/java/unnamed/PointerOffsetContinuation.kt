package unnamed

class PointerOffsetContinuation(
    private val node: ScrollHostView,
    private val offsetX: Float,
    private val offsetY: Float
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // Both offsets in one long: x in the high 32 bits, y in the low 32 bits.
        val packed = (offsetX.toRawBits().toLong() shl 32) or
                (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
        // Masking y to 32 bits stops a negative y's sign extension from overwriting the x half.
        val packedValue = packed
        ScrollHelper.scrollBy(node.scrollState, packedValue)
    }
}
