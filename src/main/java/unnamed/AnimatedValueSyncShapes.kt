@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

/*
 * The pieces AnimatedValueSyncJob runs on: a seekable transition state's animation to a target (its
 * kind 0, over animation-core's SeekableTransitionState and Transition, whose private members are read
 * reflectively), and a flow of a producer's value as snapshot state changes (its kind 1).
 */

/** The transition a seekable state drives. */
typealias TransitionController = Transition<Any?>

/** Moves the transition's target to [target]. */
fun TransitionController.updateTarget(target: Any?) = moveTarget(target)

/** Sets the transition's play time. */
fun TransitionController.setPlayTimeNanos(nanos: Long) {
    playTimeNanos = nanos
}

/** Tells the transition its run ended. */
fun TransitionController.onTransitionEnd() = endRun()

private fun <S> Transition<S>.moveTarget(target: S) = updateTarget(target)

private fun <S> Transition<S>.endRun() = onTransitionEnd()

/** The one-dimensional animation vector of a fraction. */
typealias FloatVector = AnimationVector1D

/** Sets the vector's component at [index]. */
fun FloatVector.set(index: Int, value: Float) = setComponent(index, value)

private fun <V : AnimationVector> V.setComponent(index: Int, value: Float) = set(index, value)

/**
 * A seek's animation of the fraction toward 1 (animation-core's SeekingAnimationState, internal to it):
 * its start, velocity, spec and times.
 */
class SeekAnimation internal constructor(internal val animation: SeekableTransitionState.SeekingAnimationState) {
    constructor() : this(SeekableTransitionState.SeekingAnimationState())

    var animationSpec: VectorizedAnimationSpec<FloatVector>?
        get() = animation.animationSpec
        set(value) {
            animation.animationSpec = value
        }

    var isComplete: Boolean
        get() = animation.isComplete
        set(value) {
            animation.isComplete = value
        }

    /** The time played so far. */
    var playTimeNanos: Long
        get() = animation.progressNanos
        set(value) {
            animation.progressNanos = value
        }

    /** The fraction the animation started from, as a vector. */
    val valueVector: FloatVector
        get() = animation.start

    /** The velocity the animation started with. */
    var velocityVector: FloatVector?
        get() = animation.initialVelocity
        set(value) {
            animation.initialVelocity = value
        }

    /** The fraction the animation is at. */
    var startValue: Float
        get() = animation.value
        set(value) {
            animation.value = value
        }

    var durationNanos: Long
        get() = animation.durationNanos
        set(value) {
            animation.durationNanos = value
        }

    /** How long the animation takes to reach 1 from where it started. */
    var remainingNanos: Long
        get() = animation.animationSpecDuration
        set(value) {
            animation.animationSpecDuration = value
        }
}

/** The spec's velocity at [playTimeNanos] from [initial] to [target]. */
fun <V : AnimationVector> VectorizedAnimationSpec<V>.velocityAt(playTimeNanos: Long, initial: V, target: V, initialVelocity: V): V =
    getVelocityFromNanos(playTimeNanos, initial, target, initialVelocity)

/** The value a state holds. */
fun <T> MutableState<T>.getValue(): T = value

/** Makes [value] the state's value. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The float a state holds. */
fun MutableFloatState.floatValue(): Float = floatValue

/**
 * A seekable transition state, with the internals its animation to a target goes through: the states'
 * holders, the fraction, the running animation, the composition lock and the frame and composition
 * waits (private to animation-core's SeekableTransitionState, so read reflectively).
 */
class SeekableState(@JvmField val transitionState: SeekableTransitionState<Any?>) {
    private fun field(name: String): java.lang.reflect.Field =
        SeekableTransitionState::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): java.lang.reflect.Method =
        SeekableTransitionState::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }

    /** Runs the state's private suspending [name] with [frame] as its caller. */
    private fun suspendCall(name: String, frame: Continuation<*>): Any? = frameCall(frame) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            method(name, kotlin.coroutines.Continuation::class.java).invoke(transitionState, continuation)
        }
    }

    /** The state the transition goes to. */
    @Suppress("UNCHECKED_CAST")
    val currentStateHolder: MutableState<Any?>
        get() = field("targetState\$delegate").get(transitionState) as MutableState<Any?>

    /** The state the transition rests in. */
    @Suppress("UNCHECKED_CAST")
    val targetStateHolder: MutableState<Any?>
        get() = field("currentState\$delegate").get(transitionState) as MutableState<Any?>

    /** How far the transition has gone to its target. */
    val fractionState: MutableFloatState
        get() = field("fraction\$delegate").get(transitionState) as MutableFloatState

    fun setFraction(fraction: Float) {
        method("setFraction", Float::class.javaPrimitiveType!!).invoke(transitionState, fraction)
    }

    /** Makes [state] the one the transition rests in. */
    fun applyState(state: Any?) {
        transitionState.currentState = state
    }

    /** Moves the running animation into the ones that animate from the initial state. */
    fun resetAnimation() {
        method("moveAnimationToInitialState").invoke(transitionState)
    }

    /** The lock the composition's continuation is set and read under. */
    val lock: SuspendLock
        get() = transitionState.compositionContinuationMutex

    /** The target the last composition took. */
    val lockedTarget: Any?
        get() = transitionState.composedTargetState

    /** The time of the last frame animated, or Long.MIN_VALUE before the first. */
    val lastFrameNanos: Long
        get() = field("lastFrameTimeNanos").getLong(transitionState)

    /** What the first frame does: take its time. */
    @Suppress("UNCHECKED_CAST")
    val firstFrameCallback: (Long) -> Unit
        get() = field("firstFrameLambda").get(transitionState) as (Long) -> Unit

    val totalDurationNanos: Long
        get() = transitionState.totalDurationNanos

    var currentAnimation: SeekAnimation?
        get() = (field("currentAnimation").get(transitionState) as SeekableTransitionState.SeekingAnimationState?)?.let(::SeekAnimation)
        set(value) {
            field("currentAnimation").set(transitionState, value?.animation)
        }

    /** Animates one frame. */
    fun awaitFrame(frame: Continuation<*>): Any? = suspendCall("animateOneFrame", frame)

    /** Waits until the composition has taken the new target. */
    fun waitForComposition(frame: Continuation<*>): Any? = suspendCall("waitForCompositionAfterTargetStateChange", frame)

    /** Runs the animations until the fraction reaches its end. */
    fun animateToEnd(frame: Continuation<*>): Any? = suspendCall("runAnimations", frame)

    /** Waits until the composition has taken the state the transition rests in. */
    fun finishTransition(frame: Continuation<*>): Any? = suspendCall("waitForComposition", frame)

    companion object {
        /** The velocity an animation starts with when none carries over. */
        @JvmField
        val defaultVelocity = FloatVector(0f)

        /** The fraction's end, as a vector. */
        @JvmField
        val targetVector = FloatVector(1f)
    }
}

/** A suspending lock. */
typealias SuspendLock = Mutex

/** Takes the lock, with [frame] as the suspending call's frame. */
fun SuspendLock.acquire(frame: Continuation<*>): Any? = frameCall(frame) { lock(null) }

/** Releases the lock held by [owner]. */
fun SuspendLock.release(owner: Any?) = unlock(owner)

/** The frame clock of [context]. */
fun FrameHelpers.frameClock(context: CoroutineContext): MonotonicFrameClock = context[MonotonicFrameClock]!!

/** Runs [callback] on the clock's next frame, with [frame] as the suspending call's frame. */
fun MonotonicFrameClock.withFrameNanos(callback: (Long) -> Unit, frame: Continuation<*>): Any? =
    frameCall(frame) { withFrameNanos(callback) }

object MathHelpers {
    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()
}

/** What a snapshot flow emits: the producer's value. */
typealias ValueProducer = () -> Any?

/** Where a snapshot flow emits. */
typealias ValueCollector = FlowCollector<Any?>

/** A channel of change signals made with [capacity] (the rest of its arguments take their defaults). */
fun ScopeHelpers.newChannel(capacity: Int, defaults: Int, marker: Any?): SignalChannel = SignalChannel(capacity)

/** Waits for the next signal, with [frame] as the suspending call's frame. */
fun SignalChannel.receive(frame: Continuation<*>): Any? = frameCall(frame) { signals.receive() }

/** Something that observes until it is disposed of. */
abstract class DisposableManager {
    /** Stops observing the reads made for [scope]. */
    abstract fun unregister(scope: Any?)

    abstract fun dispose()
}

/**
 * Observes the snapshot state reads made for each scope: when an applied snapshot changes one of them,
 * the scope's change signal is sent.
 */
class SnapshotObserverManager : DisposableManager() {
    private val observer = SnapshotStateObserver { it() }.apply { start() }

    /** Reads [producer] for [signals]: a change to what it read sends a signal. */
    fun observe(signals: SignalChannel, producer: ValueProducer): Any? {
        var value: Any? = null
        observer.observeReads(signals, { it.trySend(UnitValue.instance) }) { value = producer() }
        return value
    }

    override fun unregister(scope: Any?) = observer.clear(scope!!)

    override fun dispose() = observer.stop()
}

/** The reads of a snapshot flow's producer, observed through its [manager]. */
class ObservationScope(@JvmField val kind: Byte, @JvmField val flag: Boolean) {
    @JvmField
    var manager: Any? = null

    /** The producer's value; a change to what it read signals [signals]. */
    fun readObserved(signals: SignalChannel, producer: ValueProducer): Any? =
        (manager as SnapshotObserverManager).observe(signals, producer)
}
