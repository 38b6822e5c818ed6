@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import androidx.compose.ui.geometry.Offset
import androidx.collection.MutableObjectList
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/*
 * What SuspendTaskRunner's tasks call: the login screen's error notice, event marks and countdown; Firebase sessions'
 * fetched settings; a ripple's interaction collector; a scrollable's settling fling; Compose's Animatable.animateTo;
 * a session guard's flush; a window recomposer's cleanup. Each suspending call runs with the task as its frame.
 */

/** The auth state, read and replaced by compare-and-set. */
typealias MutableStateCell = StateCell<AuthState>

/** Rethrows the failure a resumed frame was handed. */
fun throwIfFailure(result: Any?) = AppHelpers.throwOnFailure(result)

/** Starts [this] with [receiver] and the app's [completion] frame: its result, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startCoroutineUninterceptedOrReturn(receiver: R, completion: Continuation<*>): Any? =
    startCoroutineUninterceptedOrReturn(receiver, DualContinuation(completion) as kotlin.coroutines.Continuation<T>)

/** Shows [message] in the auth screens' notice, at [level]. */
fun LoginViewModel.showError(message: String, level: LogLevel2) =
    mutableState.update { it.copy(notice = AuthNotice(message.trim(), level, System.currentTimeMillis())) }

/** A countdown's seconds still to go. */
class Counter {
    @JvmField
    var remaining: Long = 0L
}

/** [text] padded at the start with zeros to [length] characters. */
fun leftPad(length: Int, text: String): String = text.padStart(length, '0')

fun DurationUtils.ofInt(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

/** Firebase sessions' remote settings: the store ([client]) the fetched settings go to. */
class ConfigFetcher(@JvmField val client: SessionConfigFetcher) {
    companion object {
        /** How long fetched settings stay valid when the answer names no cache duration: a day, in seconds. */
        const val DEFAULT_CACHE = 86400
    }
}

/** Fetched session settings, stamped with when they were fetched. */
typealias ConfigUpdate = pi3

/** Stores [configs], with [frame] as the suspending call's frame. */
fun SessionConfigFetcher.updateConfig(configs: pi3, frame: Continuation<*>): Any? = frameCall(frame) { updateConfig(configs) }

/** The wall clock, in seconds. */
object WallClock {
    class Moment(@JvmField val timestamp: Long)

    fun now(): Moment = Moment(System.currentTimeMillis() / 1000)
}

/** A ripple's interactions, from its interaction source (private to RippleNode; read through its accessor). */
internal object RippleNodes {
    fun interactionSource(node: RippleNode): InteractionSource =
        RippleNode::class.java.getMethod("access\$getInteractionSource\$p", RippleNode::class.java).invoke(null, node) as InteractionSource

    /** Starts a press's ripple, or keeps it until the node has its size. */
    fun onPress(node: RippleNode, interaction: PressInteraction) {
        val sized = RippleNode::class.java.getMethod("access\$getHasValidSize\$p", RippleNode::class.java).invoke(null, node) as Boolean
        if (sized) {
            RippleNode::class.java.getMethod("access\$handlePressInteraction", RippleNode::class.java, PressInteraction::class.java)
                .invoke(null, node, interaction)
        } else {
            @Suppress("UNCHECKED_CAST")
            (RippleNode::class.java.getMethod("access\$getPendingInteractions\$p", RippleNode::class.java).invoke(null, node)
                as MutableObjectList<PressInteraction>).add(interaction)
        }
    }

    /** Hover, focus and drag interactions change the ripple's state layer. */
    fun updateStateLayer(node: RippleNode, interaction: Interaction, scope: CoroutineScope) {
        RippleNode::class.java.getMethod("access\$updateStateLayer", RippleNode::class.java, Interaction::class.java, CoroutineScope::class.java)
            .invoke(null, node, interaction, scope)
    }
}

/** A ripple's interaction collector (kind 4): presses draw ripples, other interactions the state layer. */
internal class FlowTransformTask(private val node: RippleNode, private val scope: CoroutineScope, private val kind: Int) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction) RippleNodes.onPress(node, value) else RippleNodes.updateStateLayer(node, value, scope)
    }
}

fun <T> Flow<T>.collect(collector: FlowCollector<T>, frame: Continuation<*>): Any? = FlowFrames.collect(this, collector, frame)

/** Emits [value], with [frame] as the suspending call's frame. */
fun FlowCollector<Any?>.emit(value: Any?, frame: Continuation<*>): Any? = frameCall(frame) { emit(value) }

/** Collects each value into [collector]. */
fun FlowSource.collect(collector: SuspendFunction1, frame: Continuation<*>): Any? = frameCall(frame) { collect { collector(it) } }

/** A collector of a strategy's values: MultiActionLambda's [kind] over [strategy]. */
fun MultiActionLambda(strategy: MultiStrategy, kind: Int): MultiActionLambda = MultiActionLambda(strategy, null, kind.toByte())

/** A scrollable's axis, as its drag's end settles it. */
val ScrollHostView.scrollConfig: ScrollAxisState get() = scrollState

/**
 * Flings the scrollable along its axis with [velocity] (packed, x high, y low; pixels a second), decaying
 * exponentially; [reverse] flings the other way.
 */
fun ScrollAxisState.flingToSettle(velocity: Long, reverse: Boolean, frame: Continuation<*>): Any? = frameCall(frame) {
    val axis = if (orientation == Orientation.Vertical) Float.fromBits(velocity.toInt()) else Float.fromBits((velocity ushr 32).toInt())
    state.scroll {
        var last = 0f
        AnimationState(0f, if (reverse) -axis else axis).animateDecay(exponentialDecay()) {
            scrollBy(value - last)
            last = value
        }
    }
}

object VectorMath {
    /** Two packed floats (high bits first), each times [factor]. */
    fun scale(factor: Float, packed: Long): Long {
        val x = Float.fromBits((packed ushr 32).toInt()) * factor
        val y = Float.fromBits(packed.toInt()) * factor
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

/** What holds an animatable a task animates. */
interface AnimationHost {
    val animatable: Any?
}

/** A layer's animatable, where the layer hosts one. */
val LayerWrapper.animatable: Any? get() = (this as AnimationHost).animatable

/** An offset from its packed form (x high, y low). */
fun PackedValue(packed: Long): Offset = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** The spec a float animates to its target with. */
typealias MotionSpec = AnimationSpec<Float>

/** Animates [animatable] (Compose's Animatable) to [target] with [spec], from its current velocity. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AnimatedValue.Companion.animateTo(animatable: Any?, target: Any?, spec: Any?, frame: Continuation<*>, defaults: Int): Any? =
    frameCall(frame) { (animatable as Animatable<Any?, AnimationVector>).animateTo(target, spec as AnimationSpec<Any?>) }

/** A session event a guard dispatches while its session is active. */
typealias SessionEvent = SessionCallbacks

typealias SessionEventImpl = SessionGuard

/** Waits until the contract's job is done, with [frame] as the suspending call's frame. */
fun ServiceContract.awaitCompletion(frame: Continuation<*>): Any? = frameCall(frame) { (syncContinuation as? Job)?.join() }
