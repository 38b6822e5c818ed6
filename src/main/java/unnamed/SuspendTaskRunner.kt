/*
 * Packs twelve separate suspend tasks into one two-argument suspend lambda, and the taskKind byte
 * picks the branch that invokeSuspend runs. A caller invokes it with a value and a continuation.
 * invoke asks create for a fresh instance of the same kind and starts it. create copies input and
 * target, and for kinds 3, 4 and 9 stores the value as input. Before any suspending call, each
 * branch saves what it needs in input or target and sets resumed. If the call returns the
 * suspension marker, the same object is later re-entered through invokeSuspend with the result and
 * takes its else path.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.util.Log
import android.view.View
import androidx.compose.material.ripple.RippleNode
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.json.JSONException
import org.json.JSONObject

class SuspendTaskRunner : SuspendLambdaBase, TwoArgFunction {

    /**
     * Selects the branch in create and invokeSuspend. Values 0 to 10 have their own branches, and
     * every other value falls to the last branch, which create rebuilds as 11.
     */
    val taskKind: Byte

    /**
     * First saved slot: the object a task works on, or the value handed over by create. Kind 0
     * also writes its view model here, and kind 9 clears it before emitting.
     */
    var input: Any? = null
    /**
     * Second saved slot, usually the argument paired with input. Kind 2 overwrites it with its
     * Counter so the countdown survives a suspension.
     */
    var target: Any? = null
    /**
     * False on first entry and true once a branch has reached its suspending call. invokeSuspend
     * uses it to tell a fresh start from a resumption, so each branch sets it before making that
     * call.
     */
    var resumed: Boolean = false

    /**
     * Used by kinds 0, 3, 4 and 9, which need only a target at construction. Kinds 3, 4 and 9
     * receive their input afterwards from create.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, taskKind: Byte) : super(2, completion) {
        this.taskKind = taskKind
        this.target = target
    }

    /**
     * Used by kinds that carry two objects from the start: 1, 5, 6, 7, 8, 10 and the last branch.
     */
    constructor(input: Any?, target: Any?, completion: Continuation<Any?>?, taskKind: Byte) : super(2, completion) {
        this.taskKind = taskKind
        this.input = input
        this.target = target
    }

    /**
     * Always builds kind 2, the countdown, which needs only the view model.
     */
    constructor(input: LoginViewModel, completion: Continuation<Any?>?) : super(2, completion) {
        this.taskKind = 2
        this.input = input
    }

    companion object {
        // Clears the timer text and marks the countdown as finished.
        private fun countdownDone(i: MutableStateCell, outcome: Any?): Any? {
            // Retries until compareAndSet succeeds, so a change made by another writer between the
            // read and the write is not overwritten.
            while (true) {
                val old = i.value
                val next = (old as AuthState).copy(timer = "", countdownFinished = true)
                if (i.compareAndSet(old, next)) {
                    break
                }
            }
            // Passes the outcome through so callers can return this call directly.
            return outcome
        }
    }

    /**
     * Creates a fresh instance of the same kind for [completion]; kinds 3, 4 and 9 also take [value] as their input.
     *
     * @param value value handed to the new instance as its input, where the kind uses one
     * @param completion continuation that receives the result of the new instance
     * @return the new instance
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each branch casts the stored slots back to the types its invokeSuspend branch reads; a
        // value of another type throws ClassCastException here.
        return when (taskKind.toInt()) {
            0 -> SuspendTaskRunner(
                target as LoginViewModel,
                completion as Continuation<Any?>,
                0,
            )

            1 -> SuspendTaskRunner(
                input as LoginViewModel,
                target as AuthAction,
                completion as Continuation<Any?>,
                1,
            )

            2 -> SuspendTaskRunner(
                input as LoginViewModel,
                completion as Continuation<Any?>,
            )

            // The value becomes the new input: the settings object for kind 3, the scope for kind
            // 4 and the item to emit for kind 9.
            3 -> SuspendTaskRunner(
                target as ConfigFetcher,
                completion as Continuation<Any?>,
                3,
            ).also { it.input = value }

            4 -> SuspendTaskRunner(
                target as RippleNode,
                completion as Continuation<Any?>,
                4,
            ).also { it.input = value }

            5 -> SuspendTaskRunner(
                input as FlaggedTimestamp,
                target as ScrollHostView,
                completion as Continuation<Any?>,
                5,
            )

            6 -> SuspendTaskRunner(
                input as AnimationHost,
                target as DimensionedTag,
                completion as Continuation<Any?>,
                6,
            )

            7 -> SuspendTaskRunner(
                input as FlowSource,
                target as MultiStrategy,
                completion as Continuation<Any?>,
                7,
            )

            8 -> SuspendTaskRunner(
                input as LayerWrapper,
                target as MotionSpec,
                completion as Continuation<Any?>,
                8,
            )

            9 -> SuspendTaskRunner(
                target as Collector<Any?>,
                completion as Continuation<Any?>,
                9,
            ).also { it.input = value }

            10 -> SuspendTaskRunner(
                input as SessionGuard,
                target as SessionEvent,
                completion as Continuation<Any?>,
                10,
            )

            else -> SuspendTaskRunner(
                input as ServiceContract,
                target as View,
                completion as Continuation<Any?>,
                11,
            )
        }
    }

    /**
     * Creates a new instance for the given arguments and runs it from the start.
     *
     * @param value input handed to [create]
     * @param completion continuation that receives the result
     * @return task outcome or coroutine suspension marker
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // The new instance runs, not this one, so this lambda can be invoked many times without
        // runs sharing resumed or the slots.
        return (create(value, completion as Continuation<*>) as SuspendTaskRunner).invokeSuspend(Unit)
    }

    /**
     * Runs the work selected by [taskKind] from its saved state.
     *
     * @param result value supplied when the coroutine resumes
     * @return task outcome or coroutine suspension marker
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineUnit = Unit
        val suspendFlag = COROUTINE_SUSPENDED
        // Every branch checks the incoming result for a failure first, and hands back the
        // suspension marker unchanged whenever its suspending call returns it.
        when (taskKind.toInt()) {
            0 -> {
                val viewModel: LoginViewModel
                if (!resumed) {
                    throwIfFailure(result)
                    viewModel = target as LoginViewModel
                    val resource = AppStrings.errorText.value as StringResource
                    // The view model is saved in input because the resumed path reads it from
                    // there.
                    this.input = viewModel
                    this.resumed = true
                    val fetch: suspend (StringResource) -> String = { getString(it) }
                    // Starts getString directly on this continuation. If it finishes at once, the
                    // string comes back here; otherwise invokeSuspend is resumed later with the
                    // string as result.
                    val message = fetch.startCoroutineUninterceptedOrReturn(resource, this)
                    if (message === suspendFlag) return suspendFlag
                    viewModel.showError(message as String, LogLevel2.ERROR)
                    return coroutineUnit
                } else {
                    viewModel = input as LoginViewModel
                    throwIfFailure(result)
                    viewModel.showError(result as String, LogLevel2.ERROR)
                    return coroutineUnit
                }
            }

            1 -> {
                if (!resumed) {
                    throwIfFailure(result)
                    val f = (input as LoginViewModel).repository
                    val eventKey = (target as AuthEvent).key
                    this.resumed = true
                    // The mark call is not checked for suspension, so this branch always completes
                    // on first entry. Its else path only rethrows a failure.
                    f.mark(eventKey, true)
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            2 -> {
                val i = (input as LoginViewModel).state
                val d: Counter
                if (!resumed) {
                    throwIfFailure(result)
                    d = Counter()
                    // The countdown starts at 120 seconds. The check below ends it at once only if
                    // the start value is zero or less.
                    d.remaining = 120L
                    if (d.remaining <= 0L) {
                        return countdownDone(i, coroutineUnit)
                    }
                    val delayMillis = DurationUnits.ofLong(1000L, TimeUnit2.MILLISECONDS)
                    // The counter is saved in target before suspending so the resumed path
                    // continues from the same remaining count.
                    this.target = d
                    this.resumed = true
                    if (Delays.delay(delayMillis, this) === suspendFlag) return suspendFlag
                } else {
                    d = target as Counter
                    throwIfFailure(result)
                }
                // Each pass takes one second off, publishes the new text, then waits another
                // second. For example, 120 becomes 119, which gives minutes 1 and seconds 59.
                while (true) {
                    d.remaining -= 1L
                    while (true) {
                        val currentValue = i.value
                        val currentWrapper = currentValue as AuthState
                        val time = d.remaining
                        // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5. The hours
                        // part is added only when it is above zero, so short times show just
                        // minutes and seconds.
                        val hours = time / 3600L
                        val minutes = time % 3600L / 60L
                        val seconds = time % 60L
                        val timeParts = ArrayList<String>()
                        if (hours > 0) {
                            timeParts.add(leftPad(2, java.lang.String.valueOf(hours)))
                        }
                        timeParts.add(leftPad(2, java.lang.String.valueOf(minutes)))
                        timeParts.add(leftPad(2, java.lang.String.valueOf(seconds)))
                        val formattedTimer = CollectionUtils.joinToString(timeParts, ":", null, null, null, 62)
                        val updated = currentWrapper.copy(timer = formattedTimer)

                        // On failure the loop rereads the state and rebuilds the text from the
                        // fresh value.
                        if (i.compareAndSet(currentValue, updated)) {
                            break
                        }
                    }
                    // At zero, countdownDone clears the timer text and sets countdownFinished,
                    // which ends the loop and the coroutine.
                    if (d.remaining <= 0L) {
                        return countdownDone(i, coroutineUnit)
                    }
                    val delayMillis = DurationUnits.ofLong(1000L, TimeUnit2.MILLISECONDS)
                    this.target = d
                    this.resumed = true
                    // On resumption the else branch above restores the counter and falls into this
                    // same loop.
                    if (Delays.delay(delayMillis, this) === suspendFlag) return suspendFlag
                }
            }

            3 -> {
                val configFetcher = (target as ConfigFetcher)
                if (!resumed) {
                    throwIfFailure(result)
                    // input holds the settings object set by create.
                    var signal = input as JSONObject
                    var message = "Fetched settings: "
                    message += signal
                    Log.d("FirebaseSessions", message)
                    val entry = signal
                    var sessionEnabled: Boolean? = null
                    var samplingRate: Double? = null
                    var sessionTimeout: Int? = null
                    var cacheDuration: Int? = null
                    // Every field stays null when app_quality or its individual key is missing.
                    if (entry.has("app_quality")) {
                        val config = entry.get("app_quality") as JSONObject
                        try {
                            val obj = config
                            sessionEnabled = if (obj.has("sessions_enabled")) obj.get("sessions_enabled") as Boolean else null
                            samplingRate = if (obj.has("sampling_rate")) obj.get("sampling_rate") as Double else null
                            sessionTimeout = if (obj.has("session_timeout_seconds")) obj.get("session_timeout_seconds") as Int else null
                            if (obj.has("cache_duration")) {
                                cacheDuration = obj.get("cache_duration") as Int
                            }
                        } catch (ex: JSONException) {
                            val e = ex
                            // A parse error is logged, and fields already read are kept, so an
                            // update is still sent.
                            SentryLogcatAdapter.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                        }
                    }
                    val d = configFetcher
                    val k = d
                    val d2 = k
                    val bool = sessionEnabled
                    val d3 = samplingRate
                    val int = sessionTimeout
                    val client = d2.client
                    // Falls back to ConfigFetcher.DEFAULT_CACHE when cache_duration was not read.
                    val i = (if (cacheDuration != null) cacheDuration else ConfigFetcher.DEFAULT_CACHE)
                    // Stamps the update with the current wall-clock time before handing it to the
                    // client.
                    val fetchedAt = WallClock.now().timestamp
                    val pi = ConfigUpdate(bool, d3, int, i, fetchedAt)
                    this.resumed = true
                    // The resumed path only rethrows a failure from updateConfig.
                    if (client.updateConfig(pi, this) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            4 -> {
                val rippleNode = (target as RippleNode)
                if (!resumed) {
                    throwIfFailure(result)
                    val c = input as TaskScope
                    val flow = RippleNodes.interactionSource(rippleNode).interactions
                    // Interactions from the node's source go to a FlowTransformTask built with the
                    // node and the scope. This branch finishes only when collect returns.
                    val task = FlowTransformTask(rippleNode, c, 4)
                    this.resumed = true
                    if (flow.collect(task, this) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            5 -> {
                if (!resumed) {
                    throwIfFailure(result)
                    val c = input as FlaggedTimestamp
                    // A cached timestamp flips the sign by scaling with -1; otherwise the factor 1
                    // leaves the vector as is.
                    val factor = if (c.isCached) -1.0F else 1.0F
                    val le = (target as ScrollHostView).scrollConfig
                    val v = VectorMath.scale(factor, c.timestamp)
                    this.resumed = true
                    if (le.flingToSettle(v, false, this) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            6 -> {
                if (!resumed) {
                    throwIfFailure(result)
                    val d = (input as AnimationHost).animatable
                    // The target value for the animation is a PackedValue built from 0L.
                    val d0 = PackedValue(0L)
                    val color = (target as DimensionedTag)
                    val d2 = d0
                    val c = d
                    this.resumed = true
                    if (AnimatedValue.animateTo(c, d2, color, this, 12) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            7 -> {
                if (!resumed) {
                    throwIfFailure(result)
                    val flow = input as FlowSource
                    // Wraps the strategy in a MultiActionLambda of kind 2, which receives each
                    // collected item.
                    val collector = MultiActionLambda(target as MultiStrategy, 2)
                    this.resumed = true
                    if (flow.collect(collector, this) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            8 -> {
                if (!resumed) {
                    throwIfFailure(result)
                    val le = (input as LayerWrapper).animatable as AnimatedValue
                    val color = 0.0f
                    val d3 = (target as MotionSpec)
                    this.resumed = true
                    // Animates the wrapper's value toward 0 using the given motion spec.
                    if (AnimatedValue.animateTo(le, color, d3, this, 12) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            9 -> {
                // The value is read before input is cleared below, so emit still gets it.
                val value = input
                if (!resumed) {
                    throwIfFailure(result)
                    val d = target as Collector<Any?>
                    // Clearing input means this object holds no reference to the item while
                    // suspended.
                    input = null
                    resumed = true
                    if (d.emit(value, this) === suspendFlag) return suspendFlag
                    return coroutineUnit
                } else {
                    throwIfFailure(result)
                    return coroutineUnit
                }
            }

            10 -> {
                if (!resumed) {
                    throwIfFailure(result)
                    // Waits 500 milliseconds. Both the immediate path and the resumed path then
                    // fall through to the flush.
                    val m = DurationUnits.ofInt(500, TimeUnit2.MILLISECONDS)
                    this.resumed = true
                    if (Delays.delay(m, this) === suspendFlag) return suspendFlag
                } else {
                    throwIfFailure(result)
                }
                SessionGuard.flush(input as SessionGuard)
                // A null event is allowed, and dispatch is then skipped.
                val event = target as SessionEvent?
                if (event != null) {
                    (event as SessionEventImpl).dispatchIfActive()
                }
                return coroutineUnit
            }

            else -> {
                val c = input as ServiceContract
                val holder = target as View
                // A failure from the wait, whether thrown at once or delivered on resumption, is
                // held here. The tag cleanup below then runs before it is rethrown.
                var ex: Throwable? = null
                if (!resumed) {
                    throwIfFailure(result)
                    try {
                        this.resumed = true
                        if (c.awaitCompletion(this) === suspendFlag) return suspendFlag
                    } catch (e: Throwable) {
                        ex = e
                    }
                } else {
                    try {
                        throwIfFailure(result)
                    } catch (e: Throwable) {
                        ex = e
                    }
                }
                // Clears the view tag only while it still points at this owner.
                if (ViewTags.owner(holder) === c) {
                    // Runs on success and failure alike, because the rethrow comes after it.
                    holder.setTag(2131296331, null)
                }
                if (ex != null) {
                    throw ex
                }
                return coroutineUnit
            }
        }
    }
}
