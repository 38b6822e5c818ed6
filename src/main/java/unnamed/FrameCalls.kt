package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Suspend calls made from the app's state-machine frames: each runs the call with the frame as its
 * continuation, and returns its result or COROUTINE_SUSPENDED.
 */

fun frameCall(frame: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(DualContinuation(frame))

typealias TimeScale = DurationUnit

typealias TimeUnit2 = DurationUnit

object DurationUtils {
    @JvmStatic
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

    @JvmStatic
    fun ofLong(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)
}

typealias Durations = DurationUtils

typealias DurationUnits = DurationUtils

object Delays {
    fun delay(duration: Duration, frame: Continuation<*>): Any? = frameCall(frame) { kotlinx.coroutines.delay(duration) }
}

typealias SettingsDelay = Delays

object FlowFrames {
    fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>, frame: Continuation<*>): Any? = frameCall(frame) { flow.collect(collector) }
}

/** The dispatcher a frame's work resumes on. */
object DispatcherHolder {
    @JvmStatic
    val current: CoroutineDispatcher get() = Dispatchers.Main
}

object WatchdogLogger {
    /** A state the code takes to be impossible was reached. */
    fun unreachable() {
        android.util.Log.e("Watchdog", "Unreachable state reached")
    }
}

/** Answers the web app's biometric requests (kind 5) for the main view model. */
class StoreCollector(private val store: DeepLinkViewModel, private val kind: Int) : FlowCollector<PendingRequest> {
    override suspend fun emit(value: PendingRequest) {
        value.result?.complete(BiometricResult(false, null))
    }
}
