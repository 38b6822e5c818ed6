/*
 * Runs thirteen different coroutine bodies from one class, chosen by kind. Each body is written as
 * an explicit state machine that stores its resume point in label and returns the
 * COROUTINE_SUSPENDED marker whenever a callee suspends. invoke builds a fresh copy through create
 * and runs its first step. Each later resumption re-enters invokeSuspend with the previous
 * callee's outcome in obj, which each branch unwraps with AppHelpers.throwIfFailure before using
 * it. Besides the creation value, captured also serves as scratch storage for values that must
 * survive a suspension in kinds 7, 8 and 11.
 */
package unnamed

import android.util.Log
import com.vellarel.data.dto.NativeApiErrorDto
import com.vellarel.data.dto.NativeApiResponseDto
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Several suspend lambdas share this class: [kind] picks the body, [label] is the resume point,
// [captured] and [argument] hold the values the lambda was created with.
class SuspendStateMachine(
    @JvmField var captured: Any?,
    @JvmField val argument: Any?,
    x: Continuation<Unit>?,
    @JvmField val kind: Byte
) : SuspendLambdaBase(2, x),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * Resume point of the running body, starting at 0. Each kind accepts only its own set of
     * values and reaches Errors.illegalState for any other, so a copy has to be started through
     * invoke before anything resumes it.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Leaves captured null. Kinds 8 and 11 fill it themselves while running, and kind 7 gets it
     * from create.
     */
    constructor(argument: Any?, x: Continuation<Unit>?, kind: Byte) : this(null, argument, x, kind)

    /**
     * Builds a new machine of the same kind with label 0, casting captured and argument back to
     * the types that kind's body reads. A value of the wrong type fails here with
     * ClassCastException rather than inside the body. Any kind outside 0 to 11 is rebuilt as kind
     * 12.
     */
    override fun create(obj: Any?, x: Continuation<*>?): Continuation<Unit> {
        val completion = x as Continuation<Unit>?
        return when (kind.toInt()) {
            0 -> SuspendStateMachine(captured as CoroutineLauncherOwner?, argument as StateListener?, completion, 0)
            1 -> SuspendStateMachine(captured as RepositoryOwner?, argument as String?, completion, 1)
            2 -> SuspendStateMachine(captured as CancellableTask?, argument as BlinkState?, completion, 2)
            3 -> SuspendStateMachine(captured as DataStoreCore?, argument as SdkContext?, completion, 3)
            4 -> SuspendStateMachine(captured as SessionsLifecycle?, argument as SessionConfig?, completion, 4)
            5 -> SuspendStateMachine(captured as FlowSource?, argument as TargetState?, completion, 5)
            6 -> SuspendStateMachine(captured as DeepLinkViewModel?, argument as ReadyEvent?, completion, 6)
            // Kind 7 stores obj, the scope passed to invoke, in captured. Its body later reads it
            // as the scope whose activity ends the pulse loop.
            7 -> {
                val machine = SuspendStateMachine(argument as PulseTimer?, completion, 7)
                machine.captured = obj
                machine
            }
            8 -> SuspendStateMachine(argument as LoginViewModel?, completion, 8)
            9 -> SuspendStateMachine(captured as AuthAction?, argument as LoginViewModel?, completion, 9)
            10 -> SuspendStateMachine(captured as SessionsManager?, argument as SessionDetails?, completion, 10)
            11 -> SuspendStateMachine(argument as SharedElementScope?, completion, 11)
            else -> SuspendStateMachine(captured as CancellableTask?, argument as InvokeReceiver?, completion, 12)
        }
    }

    /**
     * Every call runs a fresh copy, so repeated invocations never share label or captured state.
     * Kind 2's body returns only the suspended marker or throws, so its invoke reports
     * COROUTINE_SUSPENDED after starting it; an exception from the first step still propagates.
     */
    override fun invoke(dispatcher: CoroutineScope, x: Continuation<Unit>?): Any? {
        if (kind.toInt() == 2) {
            (create(dispatcher, x) as SuspendStateMachine).invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return (create(dispatcher, x) as SuspendStateMachine).invokeSuspend(Unit)
    }

    /**
     * obj is the value the last suspended call resumed with, or Unit on the first step. Passing it
     * to AppHelpers.throwIfFailure turns a failed callee into an exception at the matching resume
     * point.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        // Holds the COROUTINE_SUSPENDED marker. An identity comparison of a callee's return
        // against it tells whether the callee suspended; if so, the body returns the marker and
        // waits to be resumed.
        val retryCount = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Waits for one frame from the context's frame clock, then collects the owner's
            // observed state into a StateCollector for the listener. Label 1 means the frame wait
            // finished. Label 2 means collection returned, which this body treats as unreachable.
            0 -> {
                when (label.toInt()) {
                    0 -> {
                        AppHelpers.throwIfFailure(obj)
                        val frameAction = FrameLambda(10)
                        label = 1
                        // Label becomes 1 before the call, so a resume after the frame re-enters
                        // at the frame-done step and falls through to collection.
                        if (FrameClocks.frameClock(context).withFrameNanos(FrameCallback(frameAction, 1), this) === retryCount) {
                            return retryCount
                        }
                    }
                    1 -> AppHelpers.throwIfFailure(obj)
                    2 -> {
                        AppHelpers.throwIfFailure(obj)
                        Logger2.unreachable()
                        return null
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null observed state ends the body with Unit, without collecting.
                val observed = (captured as CoroutineLauncherOwner).observedState() ?: return Unit
                val collector = StateCollector(argument as StateListener, 0)
                label = 2
                // The return of collectWith is not inspected. The body hands back the marker here,
                // and any resume at label 2 goes to Logger2.unreachable.
                ObservedState.collectWith(observed as ObservedState, collector, this)
                return retryCount
            }
            // Writes argument under DataConstants.settingKey only when the stored value is blank,
            // the literal "null" or "system"; any other stored value is kept. Example: stored
            // "system" with argument "en" writes "en"; stored "fr" writes nothing.
            1 -> {
                val repository = captured as RepositoryOwner

                when (label.toInt()) {
                    0 -> {
                        AppHelpers.throwIfFailure(obj)
                        label = 1
                        // Reads with "" as the default, so an absent key counts as blank and takes
                        // the write path.
                        val iAdsConfig = (repository as PreferenceStore).read(DataConstants.settingKey, "", this)

                        if (iAdsConfig === retryCount) return retryCount
                        val value = iAdsConfig as String

                        // When read returned directly, the check runs inline. The label 1 branch
                        // repeats it for a read that suspended.
                        if (StringExtensions.isBlank(value) || value == "null" || value == "system") {
                            label = 2
                            val saveConfig = (repository as PreferenceStore).write(DataConstants.settingKey, argument as String, this)
                            if (saveConfig === retryCount) return retryCount
                        }

                        return Unit
                    }
                    1 -> {
                        AppHelpers.throwIfFailure(obj)

                        // After a suspended read, the stored string arrives in obj.
                        val value = obj as String

                        if (StringExtensions.isBlank(value) || value == "null" || value == "system") {
                            label = 2
                            val saveConfig = (repository as PreferenceStore).write(DataConstants.settingKey, argument as String, this)
                            if (saveConfig === retryCount) return retryCount
                        }

                        return Unit
                    }
                    // Label 2 means the write finished, so the body just ends.
                    2 -> {
                        AppHelpers.throwIfFailure(obj)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Label 1 follows the join of the previous task. Label 2 is the cancellation wait
            // while not blinking, label 3 follows a delay with alpha at 1, and label 4 follows a
            // delay with alpha at 0.
            2 -> {
                val blink = argument as BlinkState
                val resumed = label.toInt()
                if (resumed == 0) {
                    AppHelpers.throwIfFailure(obj)
                    // Any previous task is cancelled and then joined, so it has finished before
                    // this body starts setting alpha.
                    val task = captured as CancellableTask?
                    if (task != null) {
                        label = 1
                        task.cancel(null)
                        if (task.join(this) === retryCount) {
                            return retryCount
                        }
                    }
                } else if (resumed == 1) {
                    AppHelpers.throwIfFailure(obj)
                } else if (resumed < 2 || resumed > 4) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Sets alpha to 1, then while blinking toggles it every 500 ms; any exception,
                // cancellation included, leaves it at 0.
                try {
                    when (resumed) {
                        2 -> {
                            AppHelpers.throwIfFailure(obj)
                            // A normal resume from awaitCancellation is not expected here. The
                            // thrown exception passes through the catch block, which sets alpha to
                            // 0.
                            throw UnexpectedResumeException()
                        }
                        // Label 3 resumes right after the delay that followed alpha 1. The first
                        // delay below is skipped, and the loop starts by setting alpha to 0.
                        3 -> AppHelpers.throwIfFailure(obj)
                        // Label 4 resumes after the delay with alpha 0. Alpha returns to 1, and
                        // the next delay runs under label 3.
                        4 -> {
                            AppHelpers.throwIfFailure(obj)
                            blink.alpha.setTo(1.0f)
                        }
                        else -> {
                            blink.alpha.setTo(1.0f)
                            // Labels 0 and 1 land here. Without blinking, alpha stays at 1 and the
                            // body parks in awaitCancellation under label 2.
                            if (!blink.blinking) {
                                label = 2
                                TimedBase.awaitCancellation(this)
                                return retryCount
                            }
                        }
                    }

                    // Skipped only for label 3, whose delay has already elapsed.
                    if (resumed != 3) {
                        label = 3
                        if (TimedBase.delay(500L, this) === retryCount) {
                            return retryCount
                        }
                    }

                    // Each pass shows alpha 0 for 500 ms, then alpha 1 for 500 ms. The while
                    // condition exits as soon as a delay suspends, leaving label 3 set. Example:
                    // with delays that always suspend, each step re-enters invokeSuspend at label
                    // 4 or 3, and the value alternates 0, 1, 0.
                    do {
                        blink.alpha.setTo(0.0f)
                        label = 4
                        if (TimedBase.delay(500L, this) === retryCount) {
                            return retryCount
                        }
                        blink.alpha.setTo(1.0f)
                        label = 3
                    } while (TimedBase.delay(500L, this) !== retryCount)

                    // Reached only after a delay suspended, so this is the marker.
                    return retryCount
                } catch (ex: Throwable) {
                    blink.alpha.setTo(0.0f)
                    throw ex
                }
            }
            // Runs the request's transform through the store's executor. When the store holds a
            // read failure or is uninitialized, and that is the state the request saw, the body
            // reinitializes first. Labels 1 and 3 return the executor's result, and label 2 means
            // reinitialization finished.
            3 -> {
                val request = argument as SdkContext
                val handler = captured as DataStoreCore
                when (label.toInt()) {
                    0 -> {
                        AppHelpers.throwIfFailure(obj)
                        val state = handler.stateHolder.currentState()
                        // On Success the update runs at once. The executor's return, whether the
                        // marker or a value, goes straight back to the caller.
                        if (state is Success<*>) {
                            val transform = request.transform
                            val completion = request.completion
                            label = 1
                            return handler.executor().execute(
                                StoreUpdateBlock(handler, completion, transform, null),
                                this
                            )
                        }
                        // Closed rethrows its final error, Unexpected raises an illegal-state
                        // error, and any other state type goes to Logger2.noWhenBranchMatched.
                        if (state !is ReadFailure && state !is Uninitialized) {
                            if (state is Closed) {
                                throw state.finalError
                            }
                            if (state is Unexpected) {
                                Errors.illegalState(
                                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                )
                            } else {
                                Logger2.noWhenBranchMatched()
                            }
                            return null
                        }
                        // Reinitialization happens only if the current state is the same object
                        // the request observed. Example: the request saw failure A and the state
                        // is still A, so the store reinitializes and the update runs. If the state
                        // is now a different failure B, B's cause is thrown.
                        if (state !== request.seenState) {
                            throw (state as ReadFailure).cause
                        }
                        label = 2
                        if (handler.reinitialize(this) === retryCount) {
                            return retryCount
                        }
                    }
                    1 -> {
                        AppHelpers.throwIfFailure(obj)
                        return obj
                    }
                    // Label 2 means reinitialization finished; control falls through to run the
                    // update under label 3.
                    2 -> AppHelpers.throwIfFailure(obj)
                    3 -> {
                        AppHelpers.throwIfFailure(obj)
                        return obj
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Same update as the Success path, run after reinitialization. The label 3 resume
                // returns its value.
                val transform = request.transform
                val completion = request.completion
                label = 3
                return handler.executor().execute(
                    StoreUpdateBlock(handler, completion, transform, null),
                    this
                )
            }
            // Registers for lifecycle events only when at least one Sessions subscriber is
            // collecting and the settings leave sessions enabled. Label 1 means the subscriber map
            // arrived, and label 2 means the settings update finished.
            4 -> {
                val viewModel = captured as SessionsLifecycle
                val settings = viewModel.settings
                val resumed = label.toInt()
                if (resumed != 2) {
                    val subscribers: Any?
                    if (resumed == 0) {
                        AppHelpers.throwIfFailure(obj)
                        label = 1
                        subscribers = SessionSubscribers.shared.subscribers(this)
                        if (subscribers === retryCount) {
                            return retryCount
                        }
                    } else if (resumed == 1) {
                        AppHelpers.throwIfFailure(obj)
                        subscribers = obj
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    val values = (subscribers as Map<*, *>).values
                    // z ends true at the first subscriber whose subscription is collecting. An
                    // empty map, or one with no collecting subscriber, leaves it false.
                    var z = values.isNotEmpty()
                    if (z) {
                        val iterator = values.iterator()
                        z = false
                        while (iterator.hasNext()) {
                            if ((iterator.next() as Subscriber).subscription.isCollecting()) {
                                z = true
                                break
                            }
                        }
                    }

                    // With no collecting subscriber, the body logs and stops before touching
                    // settings.
                    if (!z) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }

                    label = 2
                    // Settings are updated only after the subscriber check passes, and before
                    // enablement is read below.
                    if (settings.update(this) === retryCount) {
                        return retryCount
                    }
                } else {
                    AppHelpers.throwIfFailure(obj)
                }

                val primary = settings.primary.value()
                // Precedence is the primary value, then the secondary, then true. Example: primary
                // null and secondary false disables; primary true wins over secondary false; both
                // null enables.
                val enabled = primary ?: (settings.secondary.value() ?: true)
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = viewModel.app
                    val callback = IndexedCallback(22)
                    // The app is made ready before the callback is added to its listeners.
                    app.ensureReady()
                    app.listeners.add(callback)
                }
                return Unit
            }
            // Collects source into a FlowCollectorAdapter bound to target and ends with Unit when
            // collection returns. Label 2 is accepted as a finished state, although this body
            // never sets it.
            5 -> {
                val target = argument as TargetState
                val source = captured as FlowSource
                if (label.toInt() == 0) {
                    AppHelpers.throwIfFailure(obj)
                    val collector = FlowCollectorAdapter(target, 0)
                    label = 1
                    if (source.collect(collector, this) === retryCount) {
                        return retryCount
                    }
                } else if (label.toInt() == 1 || label.toInt() == 2) {
                    AppHelpers.throwIfFailure(obj)
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }
            // Passes the event to the handler and sends the response to the page as a call to
            // window.NativeApiBridge.resolve, with the response encoded through
            // NativeApiResponseDto. For the "auth.get-token" method it also delivers any pending
            // token. The same steps run inline when handle returns directly, and again after a
            // resume at label 1.
            6 -> {
                val event = argument as ReadyEvent
                val result: Any?
                val viewModel = captured as DeepLinkViewModel
                if (label.toInt() == 0) {
                    AppHelpers.throwIfFailure(obj)
                    label = 1
                    val handled = viewModel.handler.handle(event, this)
                    if (handled === retryCount) {
                        return retryCount
                    }
                    result = handled
                    // The status is converted to Int, the error code and details are passed as
                    // strings through toString, and a missing error is passed as null.
                    val response = result as NativeApiResponse
                    val bridge = viewModel.webBridge
                    val err = response.error
                    // trimIndent strips the shared leading indentation and the blank first and
                    // last lines from the script text.
                    val newString = TextFormat.trimIndent(
                        "\n        window.NativeApiBridge && window.NativeApiBridge.resolve(" +
                            JsonParser.json.encode(
                                NativeApiResponseDto.Companion.serializer(),
                                NativeApiResponseDto(
                                    response.id,
                                    response.status.toInt(),
                                    response.result,
                                    if (err != null) NativeApiErrorDto(err.message, err.errorCode?.toString(), err.details?.toString()) else null
                                )
                            ) +
                            ");\n    "
                    )
                    // With no script runner set, no script is run.
                    bridge.scriptRunner?.invoke(newString)

                    // Only "auth.get-token" continues to the token handling; every other method
                    // ends here.
                    if (!ObjectUtils.areEqual(event.method, "auth.get-token")) {
                        return Unit
                    }

                    // tokenRequested is set even when no token is pending. The pending token is
                    // cleared before sendToken, so this body sends a given token only once.
                    viewModel.tokenRequested = true
                    val token = viewModel.pendingToken
                    if (token != null) {
                        viewModel.pendingToken = null
                        label = 2
                        val completedTaskResult = viewModel.sendToken(token, this)
                        if (completedTaskResult !== retryCount) {
                            return Unit
                        }
                        return retryCount
                    }

                    return Unit
                } else {
                    // Label 1 carries the handler's response in obj. Label 2 means sendToken
                    // finished.
                    if (label.toInt() == 1) {
                        AppHelpers.throwIfFailure(obj)
                        result = obj
                    } else if (label.toInt() == 2) {
                        AppHelpers.throwIfFailure(obj)
                        return Unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Same reply and token steps as the inline path, run on the resume after handle
                // suspended.
                val response = result as NativeApiResponse
                val bridge = viewModel.webBridge
                val err = response.error
                val newString = TextFormat.trimIndent(
                    "\n        window.NativeApiBridge && window.NativeApiBridge.resolve(" +
                        JsonParser.json.encode(
                            NativeApiResponseDto.Companion.serializer(),
                            NativeApiResponseDto(
                                response.id,
                                response.status.toInt(),
                                response.result,
                                if (err != null) NativeApiErrorDto(err.message, err.errorCode?.toString(), err.details?.toString()) else null
                            )
                        ) +
                        ");\n    "
                )
                bridge.scriptRunner?.invoke(newString)

                if (!ObjectUtils.areEqual(event.method, "auth.get-token")) {
                    return Unit
                }

                viewModel.tokenRequested = true
                val token = viewModel.pendingToken
                if (token != null) {
                    viewModel.pendingToken = null
                    label = 2
                    val completedTaskResult = viewModel.sendToken(token, this)
                    if (completedTaskResult !== retryCount) {
                        return Unit
                    }
                    return retryCount
                }

                return Unit
            }
            // Receives pulse events from timer.events and animates each on timer.layer until the
            // scope in captured stops being active. runState is set to null on every exit, normal
            // or by exception. Label 1 waits for an event, and label 2 waits for an animation.
            7 -> {
                val timer = argument as PulseTimer
                val scope: CoroutineScope
                var event: Any? = null
                val resumed = label.toInt()
                if (resumed == 0) {
                    AppHelpers.throwIfFailure(obj)
                    scope = captured as CoroutineScope
                } else if (resumed == 1 || resumed == 2) {
                    scope = captured as CoroutineScope
                    // A failure from receive or animatePulse arrives here, outside the main try,
                    // so runState is cleared before it is rethrown.
                    try {
                        AppHelpers.throwIfFailure(obj)
                    } catch (th: Throwable) {
                        timer.runState = null
                        throw th
                    }
                    event = obj
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    // Label 1 resumes with an event already received. Labels 0 and 2 must first
                    // check that the scope is active and then receive the next event.
                    if (resumed != 1) {
                        if (!CoroutineChecks.isActive(scope.coroutineContext)) {
                            timer.runState = null
                            return Unit
                        }
                        val events = timer.events
                        // The scope is written back to captured before each suspension so the
                        // resume can read it.
                        captured = scope
                        label = 1
                        event = events.receive(this)
                        if (event === retryCount) {
                            return retryCount
                        }
                    }

                    while (true) {
                        val pulse = event as PulseEvent
                        // Both sizes go through timer.density on every pulse, along with the
                        // current layer.
                        val largePx = timer.density.toPx(6.0f)
                        val smallPx = timer.density.toPx(1.0f)
                        val layer = timer.layer
                        captured = scope
                        label = 2
                        if (timer.animatePulse(layer, pulse, largePx, smallPx, this) === retryCount) {
                            return retryCount
                        }
                        // The activity check runs after each animation and before each receive. A
                        // scope that is no longer active ends the loop with runState cleared.
                        if (!CoroutineChecks.isActive(scope.coroutineContext)) {
                            timer.runState = null
                            return Unit
                        }
                        val events = timer.events
                        captured = scope
                        label = 1
                        event = events.receive(this)
                        if (event === retryCount) {
                            return retryCount
                        }
                    }
                } catch (th: Throwable) {
                    timer.runState = null
                    throw th
                }
            }
            // Reads the enabled flag with default "false", then the stored device token. When the
            // flag is "true" in any case and the token is non-empty, it launches
            // SignUpKycCoroutine and updates uiState. Label 1 means the flag was read, and label 2
            // means the token was loaded.
            8 -> {
                val auth = argument as LoginViewModel

                val dataStoreHelper = auth.preferences
                var flagValue: String?
                val secureDeviceToken: Any?

                if (label.toInt() == 2) {
                    flagValue = captured as String?
                    AppHelpers.throwIfFailure(obj)
                    secureDeviceToken = obj
                } else {
                    val flag: String?
                    if (label.toInt() == 1) {
                        AppHelpers.throwIfFailure(obj)
                        flag = obj as String?
                    } else if (label.toInt() == 0) {
                        AppHelpers.throwIfFailure(obj)
                        label = 1
                        val stored = (dataStoreHelper.store as PreferenceStore).read(PreferenceKeys.enabledFlagKey, "false", this)
                        if (stored === retryCount) {
                            return retryCount
                        }
                        flag = stored as String?
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    flagValue = flag
                    // The flag is kept in captured across loadToken's suspension and read back in
                    // the label 2 branch.
                    captured = flagValue
                    label = 2
                    secureDeviceToken = dataStoreHelper.loadToken(this)
                    if (secureDeviceToken === retryCount) {
                        return retryCount
                    }
                }

                val token = secureDeviceToken as String?
                flagValue = if (flagValue != null) flagValue.lowercase(Locale.ROOT) else null

                // Both conditions are needed. Example: a flag of "true" with an empty token leaves
                // the state unchanged.
                if (ObjectUtils.areEqual(flagValue, "true") && token != null && token.isNotEmpty()) {
                    auth.launchTask(SignUpKycCoroutine(auth, null))
                    val uiState = auth.uiState
                    // Compare-and-set loop: it reads the current state, builds a copy from it and
                    // retries if another writer changed uiState in between, so a concurrent update
                    // is never overwritten.
                    while (true) {
                        val value = uiState.value
                        if (uiState.compareAndSet(
                                value,
                                AuthScreenState.copyMasked(
                                    value as AuthScreenState, null, null, null, null, false, null, false, false, null, null,
                                    null, false, null, false, false, false, false, false, false, null, false, 0, null,
                                    -129
                                )
                            )
                        ) {
                            break
                        }
                    }
                }

                return Unit
            }
            // When the toggle action is enabled, the body checks biometric availability, launches
            // a task with the key alias if a key is available or calls handleUnavailable
            // otherwise, then updates uiState and ends. Otherwise it saves the flag as true,
            // updates uiState, waits one second and switches the screen to
            // AuthScreen.LOGIN_BIOMETRICS. Label 1 means the flag was saved, and label 2 means the
            // wait finished.
            9 -> {
                val auth = argument as LoginViewModel
                val resumed = label.toInt()
                if (resumed == 2) {
                    AppHelpers.throwIfFailure(obj)
                } else {
                    if (resumed == 0) {
                        AppHelpers.throwIfFailure(obj)
                        if ((captured as AuthAction as ToggleAction).enabled) {
                            // NoHardware, NotEnrolled and AvailabilityError all call
                            // handleUnavailable. Any other result reaches
                            // Logger2.noWhenBranchMatched and returns without a state change.
                            val availability = BiometricKeyManager.checkAvailability(auth.host)
                            if (availability is KeyAvailable) {
                                val alias = availability.key.alias
                                // The launched TaskLambda receives the view model and the key
                                // alias.
                                CoroutineLauncher.launch(
                                    ViewModelScopes.of(auth), null, null, TaskLambda(auth, alias, null, 29), 3
                                )
                            } else if (availability == NoHardware.instance) {
                                auth.handleUnavailable()
                            } else if (availability == NotEnrolled.instance) {
                                auth.handleUnavailable()
                            } else {
                                if (availability !is AvailabilityError) {
                                    Logger2.noWhenBranchMatched()
                                    return null
                                }
                                auth.handleUnavailable()
                            }
                            // Same compare-and-set retry as elsewhere: the state is copied from
                            // the value just read and retried until no other writer intervened.
                            val uiState = auth.uiState
                            while (true) {
                                val value = uiState.value
                                if (uiState.compareAndSet(
                                        value,
                                        AuthScreenState.copyMasked(
                                            value as AuthScreenState, null, null, null, null, false, null, false, false, null,
                                            null, null, true, null, false, false, false, false, false, false, null,
                                            false, 0, null, -337674241
                                        )
                                    )
                                ) {
                                    break
                                }
                            }
                            return Unit
                        }

                        val preferences = auth.preferences
                        label = 1
                        if (preferences.saveFlag(true, this) === retryCount) {
                            return retryCount
                        }
                    } else if (resumed == 1) {
                        AppHelpers.throwIfFailure(obj)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    // Reached after saveFlag, whether it returned directly or resumed at label 1.
                    val uiState = auth.uiState
                    while (true) {
                        val value = uiState.value
                        if (uiState.compareAndSet(
                                value,
                                AuthScreenState.copyMasked(
                                    value as AuthScreenState, null, null, null, null, false, null, false, false, null, null,
                                    null, false, null, false, false, false, false, false, false, null, true, 0, null,
                                    -338198529
                                )
                            )
                        ) {
                            break
                        }
                    }
                    // One second, as a Duration, before the screen switch.
                    val waitTime = Durations.toDuration(1000, TimeScale.MILLISECONDS)
                    label = 2
                    if (TimedBase.delayFor(waitTime, this) === retryCount) {
                        return retryCount
                    }
                }

                // Runs after the wait, either inline or on the label 2 resume, and sets the screen
                // to AuthScreen.LOGIN_BIOMETRICS.
                val uiState = auth.uiState
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(
                            value,
                            AuthScreenState.copyMasked(
                                value as AuthScreenState, AuthScreen.LOGIN_BIOMETRICS, null, null, null, false, null, false, false,
                                null, null, null, false, null, false, false, false, false, false, false, null, false, 0,
                                null, -2
                            )
                        )
                    ) {
                        break
                    }
                }
                return Unit
            }
            // Tries to update the sessions data store. If that throws, the body logs the failure
            // and, when shouldRegenerate agrees, builds the next session from the current one,
            // stores it, launches a publish task and records it with SessionSource.FALLBACK. Label
            // 1 means the store update is pending, and label 2 means updateSession is pending.
            10 -> {
                val sessionData = argument as SessionDetails
                val manager = captured as SessionsManager
                val failure: Exception
                when (label.toInt()) {
                    0 -> {
                        AppHelpers.throwIfFailure(obj)
                        // A failure thrown before updateData suspends is caught here. One
                        // delivered on the label 1 resume is caught in that branch, so both reach
                        // the fallback below.
                        try {
                            val store = manager.dataStore
                            val update = SessionDataUpdate(manager, null, 1)
                            label = 1
                            if (store.updateData(update, this) === retryCount) {
                                return retryCount
                            }
                            return Unit
                        } catch (e2: Exception) {
                            failure = e2
                        }
                    }
                    1 -> {
                        try {
                            AppHelpers.throwIfFailure(obj)
                            return Unit
                        } catch (e2: Exception) {
                            failure = e2
                        }
                    }
                    // Label 2 means updateSession finished, ending the fallback.
                    2 -> {
                        AppHelpers.throwIfFailure(obj)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)

                // Without regeneration, the failure is only logged.
                if (!manager.shouldRegenerate(sessionData)) {
                    return Unit
                }

                val newSession = manager.generator.next(sessionData.session)
                // sessionData is replaced with a copy of the details holding the new session.
                manager.sessionData = SessionDetails.copyWith(sessionData, newSession, null, null, 4)

                val publisher = manager.publisher
                // Publishing runs in a scope built from the publisher's context, separately from
                // this body.
                CoroutineLauncher.launch(
                    TimedBase.scopeOf(publisher.context), null, null, SessionPublishTask(publisher, newSession, null), 3
                )
                val sessionId = newSession.sessionId
                label = 2
                // Records the new session's id as a fallback-sourced session. The result matters
                // only as the suspension check.
                val completedTaskResult = manager.updateSession(sessionId, SessionSource.FALLBACK, this)
                if (completedTaskResult !== retryCount) {
                    return Unit
                }
                return retryCount
            }
            // Receives elements from scopeState.channel and runs scopeState.action on each,
            // decrementing the shared pending counter after each one. The body ends when the
            // counter reaches 0. Label 1 waits for an element, and label 2 waits for the action.
            11 -> {
                val scopeState = argument as SharedElementScope
                val resumed = label.toInt()
                if (resumed == 0) {
                    AppHelpers.throwIfFailure(obj)

                    // The counter must be positive on start, or the body stops with "Check
                    // failed.".
                    val counter = (scopeState.pending as CounterHolder).counter as AtomicInteger
                    if (counter.get() <= 0) {
                        Errors.illegalState("Check failed.")
                        return null
                    }
                } else {
                    if (resumed == 1) {
                        // The action saved before the receive suspended is read back and cleared.
                        // The received element in obj is then passed to it.
                        val action = captured as TaskLambda
                        AppHelpers.throwIfFailure(obj)
                        captured = null
                        label = 2
                        if (action.invoke(obj, this) === retryCount) {
                            return retryCount
                        }
                    } else if (resumed == 2) {
                        AppHelpers.throwIfFailure(obj)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val counter = (scopeState.pending as CounterHolder).counter as AtomicInteger
                    // Each finished element decrements the counter once, and the decrement that
                    // reaches 0 ends this body. Example: starting at 2, the first element leaves 1
                    // and the loop continues; the second leaves 0 and the body returns.
                    if (counter.decrementAndGet() == 0) {
                        return Unit
                    }
                }

                while (true) {
                    // Scope activity is checked before every receive, so a cancelled scope stops
                    // the loop before it takes another element.
                    CoroutineChecks.ensureActive((scopeState.scope as CoroutineScope).coroutineContext)
                    val action = scopeState.action as TaskLambda
                    val channel = scopeState.channel as EventChannel

                    // The action is kept in captured so the label 1 resume can run it on the
                    // received element.
                    captured = action
                    label = 1

                    val element = channel.receive(this)
                    if (element === retryCount) {
                        return retryCount
                    }

                    // captured is cleared before the action runs, so the element's action is no
                    // longer kept in the machine.
                    captured = null
                    label = 2
                    if (action.invoke(element, this) === retryCount) {
                        return retryCount
                    }

                    val counter = (scopeState.pending as CounterHolder).counter as AtomicInteger
                    if (counter.decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            else -> {
                // Waits for the task in captured to finish and then starts the receiver. Label 1
                // means the join completed, and label 2 means start completed.
                if (label.toInt() != 0) {
                    if (label.toInt() == 1) {
                        AppHelpers.throwIfFailure(obj)
                    } else if (label.toInt() == 2) {
                        AppHelpers.throwIfFailure(obj)
                        return Unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    AppHelpers.throwIfFailure(obj)
                    // Unlike kind 2, this task is not cancelled first; the body waits for it to
                    // finish on its own.
                    val task = captured as CancellableTask
                    label = 1
                    if (task.join(this) === retryCount) {
                        return retryCount
                    }
                }
                val receiver = argument as InvokeReceiver
                // start runs only after the join returned or resumed at label 1.
                label = 2
                val completedTaskResult = receiver.start(this)
                if (completedTaskResult === retryCount) {
                    return retryCount
                }
                return Unit
            }
        }
    }
}
