package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/*
 * The library types of SuspendStateMachine's other kinds (a frame-clock observer, a text cursor's
 * blink, DataStore's update, Firebase sessions, a flow collection, a ripple's pulses, a shared
 * element's channel, a joined task), as those kinds use them.
 */

/** Kind 0: an owner whose observed state is collected into a listener. */
interface CoroutineLauncherOwner {
    fun observedState(): Any?
}

fun interface StateListener {
    fun onState(value: Any?)
}

class ObservedState(@JvmField val flow: kotlinx.coroutines.flow.Flow<Any?>) {
    companion object {
        @JvmStatic
        fun collectWith(observed: ObservedState, collector: StateCollector, frame: Continuation<*>): Any? =
            frameCall(frame) { observed.flow.collect(collector) }
    }
}

class StateCollector(private val listener: StateListener, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = listener.onState(value)
}

/** A frame callback's body. */
class FrameLambda(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

class FrameCallback(private val action: (Long) -> Unit, private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = action(frameTimeNanos)
}

object FrameClocks {
    @JvmStatic
    fun frameClock(context: kotlin.coroutines.CoroutineContext): FrameClockCalls = FrameClockCalls(context[androidx.compose.runtime.MonotonicFrameClock]!!)
}

class FrameClockCalls(private val clock: androidx.compose.runtime.MonotonicFrameClock) {
    fun withFrameNanos(callback: (Long) -> Unit, frame: Continuation<*>): Any? = frameCall(frame) { clock.withFrameNanos(callback) }
}

/** Kind 1: the preference store the theme default is written to. */
typealias RepositoryOwner = PreferenceStore

/** Kinds 2 and 12: a task that can be cancelled and waited for. */
class CancellableTask(@JvmField val job: kotlinx.coroutines.Job) {
    fun cancel(cause: java.util.concurrent.CancellationException?) = job.cancel(cause)

    fun join(frame: Continuation<*>): Any? = frameCall(frame) { job.join() }
}

/** Kind 2: a cursor's alpha and whether it blinks. */
class BlinkState(@JvmField val alpha: FloatCell, @JvmField val blinking: Boolean)

class FloatCell(@JvmField var value: Float) {
    /** The value, as Compose's float state names it. */
    var floatValue: Float
        get() = value
        set(newValue) {
            value = newValue
        }

    fun setTo(newValue: Float) {
        value = newValue
    }
}

class UnexpectedResumeException : IllegalStateException("Unexpected resume")

/** Kind 3: a DataStore, its state and the update it runs. */
interface DataStoreCore {
    val stateHolder: DataStoreStateHolder

    fun executor(): StoreExecutor

    fun reinitialize(frame: Continuation<*>): Any?

    /** Reads the data again into the cache, under the store's lock when [requireLock]. */
    suspend fun reload(requireLock: Boolean)
}

interface DataStoreStateHolder {
    fun currentState(): Any?
}

interface StoreExecutor {
    fun execute(block: StoreUpdateBlock, frame: Continuation<*>): Any?
}

class StoreUpdateBlock(@JvmField val store: DataStoreCore, @JvmField val completion: Any?, @JvmField val transform: Any?, frame: Any?)

class SdkContext(@JvmField val transform: Any?, @JvmField val completion: Any?, @JvmField val seenState: Any?)

class Success<T>(@JvmField val value: T) : ResultState

class ReadFailure(@JvmField val cause: Throwable)

object Uninitialized

class Closed(@JvmField val finalError: Throwable)

object Unexpected

/** A store's state as its readers see it: a value ([Success]), a [Failure], or a state that is a bug to read. */
interface ResultState

typealias BugGuardA = Uninitialized

typealias BugGuardB = Unexpected

typealias BugGuardC = Closed

/**
 * Kind 4: Firebase sessions' settings and the app whose lifecycle they follow. The configuration holds how
 * performance monitoring's and Crashlytics' data collection stand and the rate at which sessions are sampled.
 */
class SessionConfig(@JvmField val performance: Any?, @JvmField val crashlytics: Any?, @JvmField val sessionSamplingRate: Double)

interface SessionsLifecycle {
    val settings: SessionSettings
    val app: SessionsApp
}

interface SessionSettings {
    val primary: SettingValue
    val secondary: SettingValue

    fun update(frame: Continuation<*>): Any?
}

fun interface SettingValue {
    fun value(): Boolean?
}

interface SessionsApp {
    val listeners: MutableList<Any?>

    fun ensureReady()
}

class SessionSubscribers(private val subscribers: Map<String, Subscriber>) {
    fun subscribers(frame: Continuation<*>): Any? = subscribers

    companion object {
        @JvmField
        val shared = SessionSubscribers(emptyMap())
    }
}

class Subscriber(@JvmField val subscription: SubscriptionState)

fun interface SubscriptionState {
    fun isCollecting(): Boolean
}

class IndexedCallback(@JvmField val index: Int)

/** Kind 5: a flow collected into its target. */
fun interface TargetState {
    fun accept(value: Any?)
}

class FlowCollectorAdapter(private val target: TargetState, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = target.accept(value)
}

/** Kind 7: a ripple's pulses, drawn one after another. */
interface PulseTimer {
    var runState: Any?
    val events: EventChannel
    val density: PulseDensity
    val layer: Any?

    fun animatePulse(layer: Any?, pulse: PulseEvent, largePx: Float, smallPx: Float, frame: Continuation<*>): Any?
}

class PulseEvent

fun interface PulseDensity {
    fun toPx(dp: Float): Float
}

class EventChannel(@JvmField val channel: ReceiveChannel<Any?>) {
    fun receive(frame: Continuation<*>): Any? = frameCall(frame) { channel.receive() }
}

object CoroutineChecks {
    @JvmStatic
    fun isActive(context: kotlin.coroutines.CoroutineContext): Boolean = ContextChecks.isActive(context)

    @JvmStatic
    fun ensureActive(context: kotlin.coroutines.CoroutineContext) = context.ensureActive()
}

/** Kind 10: Firebase sessions' session data, and what regenerates it. */
class SessionDetails(@JvmField val session: SessionInfo) {
    companion object {
        @JvmStatic
        fun copyWith(details: SessionDetails, session: SessionInfo?, unused: Any?, unused2: Any?, mask: Int): SessionDetails =
            SessionDetails(session ?: details.session)
    }
}

class SessionInfo(@JvmField val sessionId: String)

interface SessionsManager {
    val dataStore: SessionDataStore
    val generator: SessionGenerator
    var sessionData: SessionDetails
    val publisher: SessionPublisher

    fun shouldRegenerate(details: SessionDetails): Boolean

    fun updateSession(sessionId: String, source: SessionSource, frame: Continuation<*>): Any?
}

interface SessionDataStore {
    fun updateData(update: SessionDataUpdate, frame: Continuation<*>): Any?
}

fun interface SessionGenerator {
    fun next(previous: SessionInfo): SessionInfo
}

class SessionPublisher(@JvmField val context: kotlin.coroutines.CoroutineContext)

class SessionDataUpdate(@JvmField val manager: SessionsManager, completion: Any?, @JvmField val kind: Int)

class SessionPublishTask(private val publisher: SessionPublisher, private val session: SessionInfo, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

enum class SessionSource { FALLBACK }

/** Kind 11: a shared element's channel, handled until the pending count reaches zero. */
class SharedElementScope(@JvmField val pending: CounterHolder, @JvmField val scope: CoroutineScope, @JvmField val action: TaskLambda, @JvmField val channel: EventChannel) {
    /** As a shared-bounds node's scope: the states of its two packed positions ([PackedValue]) and its scale ([PackedScale]). */
    @JvmField var primaryValue: Any? = null

    @JvmField var secondaryValue: Any? = null

    @JvmField var scaleValue: Any? = null
}

class CounterHolder(@JvmField val counter: AtomicInteger)

/**
 * Kind 12: what starts once a task is done, a press gesture's scope: [start] begins a press,
 * [runPrimary] and [runSecondary] end it without suspending (BoundaryCoroutine's kinds).
 */
interface InvokeReceiver {
    fun start(frame: Continuation<*>): Any?

    fun runPrimary()

    fun runSecondary()

    /** start, from a coroutine. */
    suspend operator fun invoke(): Any? = awaitStateMachine<Any?> { start(CompletionFrame(it)) }
}

/**
 * A suspend step by kind: 29 logs in with the biometric key whose alias it was given; the other
 * kinds hand the element to the first value's action.
 */
class TaskLambda(private val first: Any?, private val second: Any?, completion: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(element: Any?, frame: Any?): Any? = if (kind == 29) {
        callSuspend(frame) { (first as LoginViewModel).querySignUpChallenge() }
    } else {
        @Suppress("UNCHECKED_CAST")
        (first as (Any?, Any?) -> Any?).invoke(element, frame)
    }
}
