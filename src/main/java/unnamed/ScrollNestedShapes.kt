package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

/*
 * What ScrollableNestedConnection takes from its ScrollFlingHandler: the axis delta of a nested
 * scroll offset, the reverse sign, and the axis delta packed back into an offset. Velocities
 * move to and from the handler's packed longs (x float bits high, y low).
 */

/** The offset's component on the handler's scroll axis. */
fun ScrollFlingHandler.axisDelta(offset: Offset): Float = getFloatComponent(offset.packed)

/** The delta with the reverse sign applied. */
fun ScrollFlingHandler.applyDirection(delta: Float): Float = toSignedDelta(delta)

/** The delta as an offset on the handler's scroll axis. */
fun ScrollFlingHandler.toSignedOffset(delta: Float): Offset = getOffset(delta).toOffset()

val Offset.packed: Long
    get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

fun Long.toOffset(): Offset = Offset(Float.fromBits((this shr 32).toInt()), Float.fromBits(toInt()))

val Velocity.packed: Long
    get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

fun Long.toVelocity(): Velocity = Velocity(Float.fromBits((this shr 32).toInt()), Float.fromBits(toInt()))
