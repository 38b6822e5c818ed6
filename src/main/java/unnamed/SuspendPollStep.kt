/*
 * Animates a state toward the position of a target anchor, starting from the owner's current
 * offset, or from 0 when that offset is NaN. When the target position is NaN, no animation is
 * started.
 */
package unnamed

class SuspendPollStep(
    val owner: PollOwner,
    val threshold: Float,
    val dispatcher: PollDispatcher
) : suspend (State, AnchorSet, AnchorKey) -> Unit {

    override suspend operator fun invoke(state: State, anchors: AnchorSet, target: AnchorKey) {
        val targetValue = anchors.positionOf(target)
        if (!targetValue.isNaN()) {
            val start = StateSink()
            start.value = if (owner.anchorState.offset.floatValue().isNaN()) 0f else owner.anchorState.offset.floatValue()
            TimeoutRunner.animate(
                start.value,
                targetValue,
                threshold,
                dispatcher,
                DragStepCallback(state, start, 1.toByte())
            )
        }
    }
}
