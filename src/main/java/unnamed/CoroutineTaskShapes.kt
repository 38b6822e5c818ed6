@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.MutatorMutex
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

/*
 * Library types under the names CoroutineTask gives them, and the members it calls.
 */

/**
 * A suspend lambda of [arity] arguments written as a state machine: each call runs a fresh frame
 * that [create] makes, and resuming the frame runs invokeSuspend again and hands what it returns to
 * [completion].
 */
abstract class TaskSuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<*>?) : Continuation<Any?> {
    abstract fun create(value: Any?, completion: Continuation<*>?): Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: kotlin.Result<Any?>) {
        val done = completion as Continuation<Any?>?
        val raw = result.exceptionOrNull()?.let { ResultFailures.failure(it) } ?: result.getOrNull()
        val outcome = try {
            invokeSuspend(raw)
        } catch (e: Throwable) {
            done?.resumeWith(kotlin.Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) done?.resumeWith(kotlin.Result.success(outcome))
    }
}

fun illegalState(message: String): Nothing = throw IllegalStateException(message)

/** A Kotlin continuation as a state machine's frame takes it. */
class FrameContinuation(delegate: Continuation<Any?>) : ug0, Continuation<Any?> by delegate

/** Calls the two-argument suspend function [block] with [value] and the caller's continuation. */
suspend fun invokeSuspending(block: (Any?, Any?) -> Any?, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> block(value, FrameContinuation(continuation)) }

/** Channel.receive, as a suspend call of [frame]. */
fun <E> ReceiveChannel<E>.receive(frame: Continuation<Any?>): Any? = suspendFrameCall(frame) { receive() }

/** Job.join, as a suspend call of [frame]. */
fun Job.join(frame: Continuation<Any?>): Any? = suspendFrameCall(frame) { join() }

object ScopeUtils {
    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    /** coroutineScope: runs [task] in a scope of its own, as a suspend call of [frame]. */
    @JvmStatic
    fun runScoped(task: suspend (CoroutineScope) -> Any?, frame: Continuation<Any?>): Any? =
        suspendFrameCall(frame) { coroutineScope { task(this) } }
}

object JobUtils {
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job = context[Job]!!

    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean = context.isActive
}

// A drag node's events (kind 0).

internal typealias TaskHolder = DragGestureNode

internal typealias StartEvent = DragEvent.DragStarted

internal typealias CancelEvent = DragEvent.DragCancelled

/** The node's channel of drag events. */
internal val TaskHolder.eventChannel: Channel<DragEvent>? get() = g

private fun dragStep(name: String, vararg types: Class<*>) =
    DragGestureNode::class.java.getDeclaredMethod(name, *types, Continuation::class.java).apply { isAccessible = true }

private val processDragStart = dragStep("processDragStart", DragEvent.DragStarted::class.java)
private val processDragStop = dragStep("processDragStop", DragEvent.DragStopped::class.java)
private val processDragCancel = dragStep("processDragCancel")

/** The node's start of a drag, as a suspend call of [frame]. */
internal fun TaskHolder.handleStart(event: StartEvent, frame: Continuation<Any?>): Any? = processDragStart.invoke(this, event, frame)

/** The node's end of a drag, as a suspend call of [frame]. */
internal fun TaskHolder.handleStop(event: DragEvent.DragStopped, frame: Continuation<Any?>): Any? = processDragStop.invoke(this, event, frame)

/** The node's cancelled drag, as a suspend call of [frame]. */
internal fun TaskHolder.handleCancel(frame: Continuation<Any?>): Any? = processDragCancel.invoke(this, frame)

/** The node's drag, running [block] with each delta's handler, as a suspend call of [frame]. */
internal fun TaskHolder.runWhileStarted(block: (Any?, Any?) -> Any?, frame: Continuation<Any?>): Any? = suspendFrameCall(frame) {
    drag { forEachDelta ->
        invokeSuspending(block, object : ed1 {
            override fun invoke(p1: Any?): Any? = forEachDelta(p1 as DragEvent.DragDelta)
        })
    }
}

// A shared flow's sharing (kind 1).

typealias SharingMode = SharingStarted

typealias OutCollector = MutableSharedFlow<Any?>

/** The shared flow's subscriber count, as a flow. */
fun OutCollector.subscriberCount(): Flow<Int> = subscriptionCount

object SwitchingFlowMarkers {
    @JvmField val immediate: SharingStarted = SharingStarted.Eagerly

    @JvmField val deferred: SharingStarted = SharingStarted.Lazily
}

/**
 * The sharing commands [mode] (SharingStarted.WhileSubscribed) gives for one subscriber count: start
 * while there are subscribers; else, after its stop timeout, stop, and after its replay expiration
 * reset the replay cache too.
 */
class SharingCommandBlock(private val mode: SharingStarted, completion: Any?) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SharingCommand>, count: Int) {
        if (count > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(timeout("stopTimeout"))
        val replayExpiration = timeout("replayExpiration")
        if (replayExpiration > 0) {
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }

    private fun timeout(name: String): Long = mode.javaClass.getDeclaredField(name).apply { isAccessible = true }.getLong(mode)
}

internal typealias LatestTransformFlow = kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest<Int, SharingCommand>

object NoContext {
    @JvmField val instance: CoroutineContext = EmptyCoroutineContext
}

typealias OverflowPolicy = BufferOverflow

/** Whether a command is still to be dropped: every one before the first start. */
class CommandPredicate(arity: Int, completion: Any?, @JvmField val kind: Int) : suspend (SharingCommand) -> Boolean {
    override suspend fun invoke(command: SharingCommand): Boolean = command != SharingCommand.START
}

/** The flow of [upstream]'s values from the first one [predicate] lets through. */
@Suppress("UNCHECKED_CAST")
class FilteredFlow(upstream: Flow<Any?>, predicate: suspend (SharingCommand) -> Boolean, kind: Int) : Flow<Any?> {
    private val flow = upstream.dropWhile { predicate(it as SharingCommand) }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}

object FlowOps {
    /** The flow without repeats of the same value in a row. */
    @JvmStatic
    fun adapt(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}

object FlowCollectors {
    /** collectLatest: runs [block] on each value, cancelling the run of the one before; a suspend call of [frame]. */
    @JvmStatic
    fun collectLatestValues(flow: Flow<Any?>, block: (Any?, Any?) -> Any?, frame: Continuation<Any?>): Any? =
        suspendFrameCall(frame) { flow.collectLatest { invokeSuspending(block, it) } }
}

/** Whether a subscriber count has subscribers. */
class NullableFlow(arity: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}

object FlowQueries {
    /** The first value of [flow] that [condition] holds for, as a suspend call of [frame]. */
    @JvmStatic
    fun firstMatching(flow: Flow<Any?>, condition: suspend (Any?) -> Boolean, frame: Continuation<Any?>): Any? =
        suspendFrameCall(frame) { flow.first { condition(it) } }
}

// An infinite transition's frames (kind 2).

typealias FrameTarget = InfiniteTransition

/** The play time tooling sets, if any. */
typealias FrameState = MutableState<State<Long>?>

private val startTime = InfiniteTransition::class.java.getDeclaredField("startTimeNanos").apply { isAccessible = true }
private val playTimeStep = InfiniteTransition::class.java.getDeclaredMethod("onFrame", Long::class.javaPrimitiveType).apply { isAccessible = true }

/**
 * One frame of [transition] at the frame's time, or the play time tooling sets: the play time starts
 * again when the duration scale changes (kept in [sink]); animations skip to their end while the
 * scale is 0, and otherwise move to the play time scaled.
 */
class FrameTask(
    private val transition: FrameTarget,
    private val toolingOverride: FrameState?,
    private val sink: StateSink?,
    private val scope: CoroutineScope?,
    kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val scale = sink!!
        val playTimeNanos = toolingOverride?.value?.value ?: frameTimeNanos
        if (startTime.getLong(transition) == AnimationConstants.UnspecifiedTime || scale.value != scope!!.coroutineContext.durationScale) {
            startTime.setLong(transition, playTimeNanos)
            transition.animations.forEach { it.reset() }
            scale.value = scope!!.coroutineContext.durationScale
        }
        if (scale.value == 0f) {
            transition.animations.forEach { it.skipToEnd() }
        } else {
            playTimeStep.invoke(transition, ((playTimeNanos - startTime.getLong(transition)) / scale.value).toLong())
        }
    }
}

/** The frame clock of [context]. */
@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun IntegerUtils.frameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

/** withFrameNanos, as a suspend call of [frame]. */
fun MonotonicFrameClock.withFrameNanos(onFrame: (Long) -> Unit, frame: Continuation<Any?>): Any? =
    suspendFrameCall(frame) { withFrameNanos(onFrame) }

object ClockChecks {
    /** A frame under an infinite animation policy, which this loop doesn't run. */
    @JvmStatic
    fun failUnsupported(): Nothing = throw UnsupportedOperationException("infinite animation policy")
}

/** The duration scale of [scope]'s context. */
class ForwardingFlow(private val scope: CoroutineScope?, kind: Int) : () -> Float {
    override fun invoke(): Float = scope!!.coroutineContext.durationScale
}

object StateFlows {
    /** snapshotFlow: the values [read] gives as the state it reads changes. */
    @JvmStatic
    fun observe(read: () -> Any?): Flow<Any?> = snapshotFlow(read)
}

/** Whether a duration scale lets animations run. */
class ScaleCondition(arity: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(scale: Any?): Boolean = (scale as Float) > 0f
}

// A seekable transition's move to a state (kind 3).

/** A transition's state as a seekable transition holds it: the state shown, how far towards the target, the transition and its lock. */
interface BindingHolder {
    val currentState: State<Any?>
    val fraction: FloatState
    val transition: TransitionModel?
    val mutatorLock: MutatorMutex

    /** Moves the transition to [target] at [fraction] of the way. */
    fun seekTo(fraction: Float, target: Any?)
}

/** A transition's target and total duration. */
interface TransitionModel {
    val targetState: State<Any?>
    val durationNanos: State<Any?>

    /** Animates the transition to [target]. */
    suspend fun animateTo(target: Any?)
}

fun FloatState.floatValue(): Float = floatValue

/** The holder's transition animated to [target]. */
class AnimateTask(
    private val holder: BindingHolder,
    private val target: Any?,
    private val transition: TransitionModel,
    completion: Any?,
    kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = transition.animateTo(target)
}

object CoroutineFactory {
    /** MutatorMutex.mutate, as a suspend call of [frame]. */
    @JvmStatic
    fun mutate(lock: MutatorMutex, task: suspend () -> Any?, frame: Continuation<Any?>): Any? =
        suspendFrameCall(frame) { lock.mutate { task() } }
}

/** Compose's tween with its defaults. */
fun AnimationSpecs.timedSpec(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, defaults: Int): AnimationSpec<Float> =
    if (easing == null) tween(durationMillis, delayMillis) else tween(durationMillis, delayMillis, easing)

/** Each animated fraction, sought on the holder towards [target]. */
class ScrollStep(private val scope: CoroutineScope, private val targetFraction: Float, private val holder: BindingHolder, private val target: Any?) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) = holder.seekTo(value, target)
}

/** Compose's animate of a float from [start] to [target], as a suspend call of [frame]. */
fun TimeoutRunner.animate(start: Float, target: Float, velocity: Float, spec: AnimationSpec<Float>, step: (Float, Float) -> Unit, frame: Continuation<Any?>): Any? =
    suspendFrameCall(frame) { androidx.compose.animation.core.animate(start, target, velocity, spec, step) }

// A text classifier loaded under a lock (kind 4).

typealias LockHandle = Mutex

/** Holds a text classifier and the lock it is loaded under. */
interface ClassifierHost {
    val classifierLock: LockHandle
    var classifier: TextClassifier?

    /** A new classifier, or null. */
    fun loadClassifier(): TextClassifier?
}

/** Loads the host's classifier. */
class ClassifierLoadTask(private val host: ClassifierHost, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = host.loadClassifier().also { host.classifier = it }
}

/** Runs [block] with the classifier. */
class ClassifierTask(private val classifier: TextClassifier?, private val block: Function2<*, *, *>, completion: Any?, kind: Int) :
    suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspending(block as (Any?, Any?) -> Any?, classifier)
}

fun DurationUtils.of(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

/** withTimeoutOrNull, as a suspend call of [frame]. */
fun IntegerUtils.runWithTimeout(timeout: Duration, task: suspend (CoroutineScope) -> Any?, frame: Continuation<Any?>): Any? =
    suspendFrameCall(frame) { withTimeoutOrNull(timeout) { task(this) } }

// A settings fetch (kind 5).

/** Where a service's settings are fetched from. */
fun ServiceContract.endpointUrl(): URL = URL(name)

/** A suspend function of the fetched JSON. */
typealias ResponseHandler = Function2<Any?, Any?, Any?>

/** A suspend function of an error's message. */
typealias ErrorCallback = Function2<Any?, Any?, Any?>

// A lock around an action (kind 6).

/** Runs [action] in the scope. */
class ScopedActionTask(private val action: ScopedAction, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspending(action, scope)
}

// A run that cancels the one before it (kind 7).

/** A run's job and the value its block receives. */
class FlowHolder(@JvmField val job: Job, @JvmField val value: Any?)

// A command worker (kind 8).

/** What the commands apply to. */
interface ScrollHolder

/** A command the worker applies to its target. */
fun interface ScrollCommand {
    suspend fun applyTo(target: ScrollHolder?)
}

/** Receives commands on [channel] and applies each to the [target] current when the wait began, while its [worker] runs. */
class CommandWorker(@JvmField var target: ScrollHolder?) {
    @JvmField var worker: Job? = null
    @JvmField val channel = Channel<ScrollCommand?>(Channel.UNLIMITED)

    /** Applies [command] to [target], as a suspend call of [frame]. */
    fun applyCommand(target: ScrollHolder?, command: ScrollCommand?, frame: Continuation<Any?>): Any? =
        suspendFrameCall(frame) { command?.applyTo(target) }
}
