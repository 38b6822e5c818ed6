@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.State
import kotlin.math.abs
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/*
 * Compose animation pieces under the short names the seek and magnifier jobs (AnimatedUpdateJob,
 * TimedEmitJob) give them.
 */

/** An offset from its packed bits (x high, y low). */
fun go2(packed: Long): Offset = packed.toOffset()

/** The selection magnifier's position spring. */
object fg3 {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val d: AnimationSpec<Any?> = MagnifierSpringSpec as AnimationSpec<Any?>
}

/** An embedded view's nested scroll link: the dispatcher its pre-fling goes through. */
class ef(@JvmField val a: NestedScrollDispatcher)

/** coroutineScope: runs [block] in a child scope and returns when it and its children are done. */
suspend fun <R> x94.u(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

/**
 * The seek of [state] to [targetState] at [fraction] (its previous target [oldTargetState]), run in the
 * scope it is given: the state's own seek moves the transition's target and fraction.
 */
class cf3(
    private val targetState: Any?,
    private val oldTargetState: Any?,
    private val state: SeekableTransitionState<Any?>,
    private val transition: Transition<Any?>,
    private val fraction: Float,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.seekTo(fraction, targetState)
    }
}

/** A float a fling's frames update. */
class FloatHolder {
    @JvmField var value: Float = 0f
}

/** The scope a fling scrolls by. */
typealias FlingScope = ScrollScope

/** The float animation state a fling's decay starts from. */
object AnimationStates {
    /** A state at 0 moving at [velocity] (the other arguments, [defaults], take their defaults). */
    fun create(defaults: Int, velocity: Float): AnimationState<Float, AnimationVector1D> =
        AnimationState(0f, velocity)
}

/** A decay of floats from an initial value and velocity. */
typealias DecayAnimationData = DecayAnimation<Float, AnimationVector1D>

object Converters {
    val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

/** The state's value, as a state. */
val <T, V : AnimationVector> AnimationState<T, V>.valueState: State<T>
    get() = this

/** The state's converter to and from its vectors. */
val <T, V : AnimationVector> AnimationState<T, V>.converter: TwoWayConverter<T, V>
    get() = typeConverter

/** The conversion of a vector to a value. */
val <T, V : AnimationVector> TwoWayConverter<T, V>.fromVector: (V) -> T
    get() = convertFromVector

/** The decay a default fling behavior flings with. */
val ScrollAnchor.decaySpec: DecayAnimationSpec<Float>
    get() = (this as DefaultFlingBehavior).flingDecay

object AnimationRunner {
    /** Runs [animation] on [state] from [startTime], calling [onFrame]'s frame step on each frame. */
    suspend fun animate(
        state: AnimationState<Float, AnimationVector1D>,
        animation: DecayAnimationData,
        startTime: Long,
        onFrame: SyncTask,
    ) = state.animate(animation, startTime) { onFrame.frame?.onFrame(this) }
}

/**
 * A fling's frame: scrolls by the change since the last frame, keeps the velocity left, and cancels the
 * decay once a scroll is not consumed (more than half a pixel left over).
 */
class FlingFrame(
    private val lastValue: FloatHolder,
    private val scrollScope: FlingScope,
    private val velocityLeft: FloatHolder,
    private val behavior: ScrollAnchor,
) {
    fun onFrame(scope: AnimationScope<Float, AnimationVector1D>) {
        val delta = scope.value - lastValue.value
        val consumed = scrollScope.scrollBy(delta)
        lastValue.value = scope.value
        velocityLeft.value = scope.velocity
        if (abs(delta - consumed) > 0.5f) {
            scope.cancelAnimation()
        }
        (behavior as? DefaultFlingBehavior)?.let { it.lastAnimationCycleCount++ }
    }
}

/** An anchored-draggable state, whose animation to an anchor a poll step runs. */
typealias PollOwner = AnchoredDraggableState<Any?>

/** The state whose offset the step starts from. */
val PollOwner.anchorState: PollOwner
    get() = this

/** The float itself (java.lang.Float's floatValue). */
fun Float.floatValue(): Float = this

/** The spec of an animation to an anchor. */
typealias PollDispatcher = AnimationSpec<Float>

/** The anchors of a draggable state and their positions. */
typealias AnchorSet = DraggableAnchors<Any?>

/** A value an anchor stands for. */
typealias AnchorKey = Any?

/** The scope an anchored drag moves the state's offset in. */
typealias State = AnchoredDragScope

/** Animates a float from [initial] to [target], starting at [velocity], calling [block] with each value and velocity. */
suspend fun TimeoutRunner.animate(initial: Float, target: Float, velocity: Float, spec: PollDispatcher, block: (Float, Float) -> Unit) =
    androidx.compose.animation.core.animate(initial, target, velocity, spec, block)

/** Each frame of an animation to an anchor: drags the state there and keeps the value in [last]. */
class DragStepCallback(private val scope: AnchoredDragScope, private val last: StateSink, val kind: Byte) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.dragTo(value, velocity)
        last.value = value
    }
}
