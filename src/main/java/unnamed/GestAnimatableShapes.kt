@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.updateState
import androidx.compose.runtime.MutableState

/*
 * Animatable's run loop (TimedStateUpdater) over animation-core 1.7.7's Animatable: its internal state, and the
 * target and running states and endAnimation it keeps private, reached through the class's own fields and
 * accessors.
 */

/** An animated value: Compose's Animatable. */
typealias Animatable = androidx.compose.animation.core.Animatable<Any?, AnimationVector>

/** The animatable's current value. */
fun Animatable.currentValue(): Any? = value

/** The animation an animatable runs to its target. */
typealias RequestHolder = Animation<Any?, AnimationVector>

/** The value the animation ends at. */
val RequestHolder.target: Any?
    get() = targetValue

/** The state an animation's frames update. */
typealias BoundState = AnimationState<Any?, AnimationVector>

/** Why an animation ended: at a bound, or finished. */
typealias BoundResult = AnimationEndReason

/** The conversion of a value to its vector. */
fun TwoWayConverter<Any?, AnimationVector>.toVector(value: Any?): AnimationVector = convertToVector(value)

/** The animatable's converter to and from its vectors. */
val Animatable.converter: TwoWayConverter<Any?, AnimationVector>
    get() = typeConverter

/** The animatable's own animation state: its value, velocity, last frame time and running flag. */
class AnimatableState(private val state: BoundState) {
    val converter: TwoWayConverter<Any?, AnimationVector>
        get() = state.typeConverter

    val valueState: BoundState
        get() = state

    var velocity: AnimationVector
        get() = state.velocityVector
        set(value) {
            state.velocityVector = value
        }

    val lastFrameTime: Long
        get() = state.lastFrameTimeNanos

    val running: Boolean
        get() = state.isRunning
}

val Animatable.internalState: AnimatableState
    get() = AnimatableState(ownState())

@Suppress("UNCHECKED_CAST")
private fun Animatable.ownState(): BoundState = (this as androidx.compose.animation.core.Animatable<*, *>).internalState as BoundState

private fun animatableState(name: String): java.lang.reflect.Field =
    androidx.compose.animation.core.Animatable::class.java.getDeclaredField(name).apply { isAccessible = true }

private val targetValueField = animatableState("targetValue\$delegate")
private val runningField = animatableState("isRunning\$delegate")
private val endAnimationMethod =
    androidx.compose.animation.core.Animatable::class.java.getMethod("access\$endAnimation", androidx.compose.animation.core.Animatable::class.java)

/** The state holding the animatable's target value (private to Animatable). */
@Suppress("UNCHECKED_CAST")
val Animatable.targetValueState: MutableState<Any?>
    get() = targetValueField.get(this) as MutableState<Any?>

/** The state holding whether the animatable runs (private to Animatable). */
@Suppress("UNCHECKED_CAST")
val Animatable.runningState: MutableState<Boolean>
    get() = runningField.get(this) as MutableState<Boolean>

/** Ends the animatable's animation: its velocity is zeroed, its frame time forgotten and it stops running. */
fun Animatable.endAnimation() {
    endAnimationMethod.invoke(null, this)
}

/** A copy of the vector. */
fun StackTraces.copyOf(vector: AnimationVector): AnimationVector = vector.copy()

/** Runs [animation] on [state] from [startTime], calling [frame] on each frame. */
suspend fun ObjectUtils.Companion.animate(state: BoundState, animation: RequestHolder, startTime: Long, frame: FrameUpdate) =
    state.animate(animation, startTime) { frame(this) }

/**
 * Each frame of the animatable's run: its own state takes the frame's; a value past its bounds is held at the
 * bound, the animation cancelled and [bound] set.
 */
class FrameUpdate(private val animatable: Animatable, private val endState: BoundState, private val bound: BooleanRef) :
    (AnimationScope<Any?, AnimationVector>) -> Unit {
    override fun invoke(scope: AnimationScope<Any?, AnimationVector>) {
        val state = animatable.ownState()
        scope.updateState(state)
        val clamped = clampToBounds(scope.value)
        if (clamped != scope.value) {
            state.value = clamped
            endState.value = clamped
            scope.cancelAnimation()
            bound.value = true
        }
    }

    private fun clampToBounds(value: Any?): Any? {
        val lower = animatable.lowerBound
        val upper = animatable.upperBound
        if (lower == null && upper == null) return value
        val converter = animatable.typeConverter
        val vector = converter.convertToVector(value)
        val lowerVector = lower?.let { converter.convertToVector(it) }
        val upperVector = upper?.let { converter.convertToVector(it) }
        var clamped = false
        for (i in 0 until vector.size) {
            val component = vector[i]
            val low = lowerVector?.get(i) ?: Float.NEGATIVE_INFINITY
            val high = upperVector?.get(i) ?: Float.POSITIVE_INFINITY
            if (component < low || component > high) {
                vector[i] = component.coerceIn(low, high)
                clamped = true
            }
        }
        return if (clamped) converter.convertFromVector(vector) else value
    }
}
