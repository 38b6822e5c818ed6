/*
 * Runs nine different coroutine bodies in one suspend-lambda class, picking one by the kind field.
 * The label field records where that body will resume. create copies the captured values into a
 * fresh instance bound to the new completion, and invoke starts that instance with Unit. Before
 * each call that may suspend, a body saves what it still needs in the fields firstArg, thirdArg,
 * secondArg and scope, then reads them back by label when resumed. The bodies cover an event loop
 * over a channel, flow sharing, a per-frame loop, a transition animation, a locked classifier
 * load, an HTTPS JSON fetch, a locked action, a run that replaces the previous job, and a command
 * worker loop.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.textclassifier.TextClassifier
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import androidx.compose.foundation.gestures.DragEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Every constructor passes arity 2 to the superclass, matching the receiver and continuation that
 * invoke receives as its two Function2 arguments.
 */
class CoroutineTask : TaskSuspendLambda, Function2<Any?, Any?, Any?>
{
    /**
     * Resume point of the running body: 0 means first entry. Each body sets it just before a call
     * that may suspend, so the next invokeSuspend takes the matching branch. A label the body does
     * not handle ends in illegalState.
     */
    @JvmField var label: Byte = 0
    /**
     * Chooses which body create and invokeSuspend run; it is fixed per instance and carried into
     * every instance create builds.
     */
    @JvmField val kind: Byte
    /**
     * Holds a captured value in some kinds, and in others keeps a local across a suspension, such
     * as the new holder in kind 0 or the classifier host in kind 4.
     */
    @JvmField var thirdArg: Any? = null
    /**
     * The only captured field never reassigned; every body reads one of its main inputs from it,
     * such as the holder, float, frame state, model, block, callback, action or worker.
     */
    @JvmField val secondArg: Any?
    @JvmField var firstArg: Any? = null
    /**
     * Gets the coroutine receiver from create in kinds 0, 2, 3, 7 and 8, holds a captured value in
     * kinds 1, 4, 5 and 6, and is reused to keep a scope or holder across suspensions.
     */
    @JvmField var scope: Any? = null

    /**
     * Used for kinds 1 and 5: o1, o2 and o3 go to firstArg, thirdArg and scope, and the
     * serializable goes to secondArg.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, serializable: Serializable?, completion: Continuation<*>?, kind: Byte) : super(2, completion)
    {
        this.kind = kind
        firstArg = o1
        thirdArg = o2
        scope = o3
        secondArg = serializable
    }

    /**
     * Used for kinds 0 and 8, which capture only the holder or worker; scope is filled with the
     * receiver by create.
     */
    constructor(o1: Any?, completion: Continuation<*>?, kind: Byte) : super(2, completion)
    {
        this.kind = kind
        secondArg = o1
    }

    /**
     * Used for kinds 4 and 6: the host or lock goes to scope and the block or action to secondArg.
     */
    constructor(o1: Any?, block: Function2<*, *, *>?, completion: Continuation<*>?, kind: Byte) : super(2, completion)
    {
        this.kind = kind
        scope = o1
        secondArg = block
    }

    /**
     * Used for kinds 3 and 7, whose three captured values go to firstArg, thirdArg and secondArg,
     * leaving scope for the receiver.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, completion: Continuation<*>?, kind: Byte) : super(2, completion)
    {
        this.kind = kind
        firstArg = o1
        thirdArg = o2
        secondArg = o3
    }

    /**
     * Constructor for the frame loop; it always sets kind 2.
     */
    constructor(target: FrameTarget?, state: FrameState?, completion: Continuation<*>?) : super(2, completion)
    {
        kind = 2
        thirdArg = target
        secondArg = state
    }

    /**
     * Builds a new instance with the same captured values and the given completion, so every
     * launch runs its own state machine from label 0. Only kinds 0, 2, 3, 7 and 8 store value in
     * scope; the others ignore it because their scope holds a captured value.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*>
    {
        return when(kind.toInt()) {
            0 -> {
                val v = CoroutineTask(secondArg as TaskHolder, completion, 0)
                v.scope = value
                v
            }
            1 -> CoroutineTask(firstArg as SharingMode, thirdArg as FlowSource, scope as OutCollector, secondArg as Float, completion, 1)
            2 -> {
                val v = CoroutineTask(thirdArg as FrameTarget, secondArg as FrameState, completion)
                v.scope = value
                v
            }
            3 -> {
                val v = CoroutineTask(firstArg as BindingHolder, thirdArg as TargetState, secondArg as TransitionModel, completion, 3)
                v.scope = value
                v
            }
            4 -> CoroutineTask(scope as ClassifierHost, secondArg as Function2<*, *, *>, completion, 4)
            5 -> CoroutineTask(firstArg as ServiceContract, thirdArg as Map<*, *>, scope as ResponseHandler, secondArg as Serializable?, completion, 5)
            6 -> CoroutineTask(scope as LockHandle, secondArg as ScopedAction, completion, 6)
            7 -> {
                val v = CoroutineTask(firstArg as Function1<*, *>, thirdArg as AtomicReference<*>, secondArg as Function2<*, *, *>, completion, 7)
                v.scope = value
                v
            }
            else -> {
                // Any kind other than 0 to 7 is rebuilt as kind 8, the command worker body.
                val v = CoroutineTask(secondArg as CommandWorker, completion, 8)
                v.scope = value
                v
            }
        }
    }

    /**
     * Casts the receiver to CoroutineScope, creates a fresh instance and runs its first step with
     * Unit. For kind 2 that step's result is dropped and COROUTINE_SUSPENDED is returned in its
     * place.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val receiver = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when(kind.toInt()) {
            2 -> {
                (create(receiver, completion) as CoroutineTask).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            else -> (create(receiver, completion) as CoroutineTask).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when(kind.toInt()) {
            0 -> {
                // Waits for a start event, runs until a stop or cancel event arrives; cancellation runs the cancel handling.
                val h = secondArg as TaskHolder
                // cs, the two holders and the received value are locals rebuilt from fields on
                // each resume; i is the loop step to continue with.
                var cs: CoroutineScope
                var newRef: RunnableHolder? = null
                var eventRef: RunnableHolder? = null
                var received: Any? = null
                var i: Int

                // Maps the resume label to a loop step. Label 1 carries the received value into
                // step 2, 2 goes on after handleStart, 3 after runWhileStarted, and 4, 5 and 6 go
                // back to waiting after a handler.
                when (label.toInt()) {
                    0 -> {
                        throwIfFailure(result)
                        cs = scope as CoroutineScope
                        i = 1
                    }
                    1 -> {
                        newRef = thirdArg as RunnableHolder
                        eventRef = firstArg as RunnableHolder
                        cs = scope as CoroutineScope
                        throwIfFailure(result)
                        received = result
                        i = 2
                    }
                    2 -> {
                        eventRef = firstArg as RunnableHolder
                        cs = scope as CoroutineScope
                        throwIfFailure(result)
                        i = 3
                    }
                    3 -> {
                        eventRef = firstArg as RunnableHolder
                        cs = scope as CoroutineScope
                        // A CancellationException from the run while started sends control to step
                        // 5, so handleCancel runs instead of the exception ending the loop.
                        i = try {
                            throwIfFailure(result)
                            4
                        } catch (e: CancellationException) {
                            5
                        }
                    }
                    // After the stop or cancel handler the loop waits again; a
                    // CancellationException raised in either handler leads to step 5 and
                    // handleCancel.
                    4, 5 -> {
                        cs = scope as CoroutineScope
                        i = try {
                            throwIfFailure(result)
                            1
                        } catch (e: CancellationException) {
                            5
                        }
                    }
                    6 -> {
                        cs = scope as CoroutineScope
                        throwIfFailure(result)
                        i = 1
                    }
                    else -> {
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Loop steps: 1 waits for an event, 2 keeps only start events, 3 runs while
                // started, 4 reacts to the holder's final value, and 5 handles cancellation.
                while (true) {
                    when(i)
                    {
                        1 -> {
                            // The only normal exit of this body: once the scope is no longer
                            // active it returns Unit.
                            if (!ScopeUtils.isActive(cs)) return Unit
                            newRef = RunnableHolder()
                            // With no channel the received value is null, so step 2 stores null,
                            // sees no start event and returns to step 1.
                            val channel = h.eventChannel
                            if (channel != null) {
                                // The scope and the new holder are saved before receive, so the
                                // label 1 branch can restore them with the received value.
                                scope = cs
                                firstArg = newRef
                                thirdArg = newRef
                                label = 1
                                received = channel.receive(this)
                                if (received === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            } else {
                                received = null
                            }
                            eventRef = newRef
                            i = 2
                        }
                        2 -> {
                            // Stores the received event and only goes on with a start event
                            newRef!!.value = received as DragEvent?
                            val event = eventRef!!.value
                            // Any value that is not a StartEvent, including null, is dropped and
                            // the loop waits for the next one.
                            if (event !is StartEvent) {
                                i = 1
                                continue
                            }
                            scope = cs
                            firstArg = eventRef
                            // thirdArg is cleared because only eventRef is needed past this point.
                            thirdArg = null
                            label = 2
                            if (h.handleStart(event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            i = 3
                        }
                        3 -> {
                            try {
                                // The block is given the same holder that step 4 reads after the
                                // run ends.
                                val block = WidgetCoroutine(eventRef!!, h, null)
                                scope = cs
                                firstArg = eventRef
                                label = 3
                                if (h.runWhileStarted(block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                i = 4
                            } catch (e: CancellationException) {
                                i = 5
                            }
                        }
                        4 -> {
                            try {
                                // The holder's value after the run picks the handler: a
                                // stop event goes to the stop handler, a CancelEvent to the
                                // cancel handler, and anything else goes straight back to waiting.
                                val event = eventRef!!.value
                                if (event is DragEvent.DragStopped) {
                                    scope = cs
                                    firstArg = null
                                    label = 4
                                    if (h.handleStop(event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                } else if (event is CancelEvent) {
                                    scope = cs
                                    firstArg = null
                                    label = 5
                                    if (h.handleCancel(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                }
                                // Both handlers, and the case with neither event, lead back to
                                // waiting rather than ending the body.
                                i = 1
                            } catch (e: CancellationException) {
                                i = 5
                            }
                        }
                        else -> {
                            // Step 5 runs handleCancel after a cancelled run or handler, then
                            // waits for the next event instead of rethrowing.
                            scope = cs
                            firstArg = null
                            label = 6
                            if (h.handleCancel(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            i = 1
                        }
                    }
                }
            }
            1 -> {
                // Collects the upstream into the collector as the sharing mode asks
                val upstream = thirdArg as FlowSource
                val c = scope as OutCollector
                // Label 1 ends after the immediate collect, 2 resumes after the deferred wait and
                // then collects, 3 ends after that collect, and 4 ends after the command-driven
                // collection.
                val state = label.toInt()
                if (state != 0) {
                    if (state == 1) {
                        throwIfFailure(result)
                        return Unit
                    }
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        throwIfFailure(result)
                        return Unit
                    }
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val mode = firstArg as SharingMode
                    // The immediate marker collects the upstream straight into the collector, with
                    // no dependency on subscribers.
                    if (mode === SwitchingFlowMarkers.immediate) {
                        label = 1
                        if (upstream.collect(c, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    // A mode that is neither marker turns the collector's subscriber count into a
                    // flow of commands. collectLatestValues then runs the collect block for each
                    // command, moving on as soon as a newer one arrives.
                    if (mode !== SwitchingFlowMarkers.deferred) {
                        val count = c.subscriberCount()
                        val commandBlock = SharingCommandBlock(mode, null)
                        val transformFlow = LatestTransformFlow(commandBlock, count, NoContext.instance, -2, OverflowPolicy.SUSPEND)
                        val distinctBlock = CommandPredicate(2, null, 3)
                        val commands = FlowOps.adapt(FlowOps.adapt(FilteredFlow(transformFlow, distinctBlock, 0)))
                        // secondArg is read as the Float captured in the constructor and passed to
                        // the collect block.
                        val collectBlock = WidgetCoroutine(upstream, c, secondArg as Float, null, 6)
                        label = 4
                        if (FlowCollectors.collectLatestValues(commands, collectBlock, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    // The deferred marker first suspends until the subscriber count flow gives a
                    // value that matches the condition, then falls through to a plain collect.
                    val count = c.subscriberCount()
                    val condition = NullableFlow(2, null)
                    label = 2
                    if (FlowQueries.firstMatching(count, condition, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Reached both directly after the deferred wait and when resuming with label 2; in
                // either case the upstream is collected once.
                label = 3
                if (upstream.collect(c, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            2 -> {
                // Runs the frame task every frame; while the scale is zero, first waits for the observed flow to match
                var animation: StateSink? = null
                var loopScope: CoroutineScope? = null
                var nextAnimation: StateSink? = null
                var nextScope: CoroutineScope? = null
                var i: Int
                // Label 0 creates the StateSink with value 1.0f and starts at a frame, label 1
                // resumes after a frame, and label 2 resumes after waiting on the observed flow.
                when(label.toInt())
                {
                    0 -> {
                        throwIfFailure(result)
                        nextScope = scope as CoroutineScope
                        nextAnimation = StateSink()
                        nextAnimation.value = 1.0f
                        i = 0
                    }
                    1 -> {
                        animation = firstArg as StateSink
                        loopScope = scope as CoroutineScope
                        throwIfFailure(result)
                        i = 1
                    }
                    2 -> {
                        animation = firstArg as StateSink
                        loopScope = scope as CoroutineScope
                        throwIfFailure(result)
                        i = 2
                    }
                    else -> {
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when(i)
                    {
                        0 -> {
                            // A fresh FrameTask is built for each frame from the captured target
                            // and state plus the current sink and scope.
                            val frameTask = FrameTask(thirdArg as FrameTarget, secondArg as FrameState, nextAnimation, nextScope, 4)
                            scope = nextScope
                            loopScope = nextScope
                            firstArg = nextAnimation
                            label = 1
                            // withFrameNanos runs only when the context has no
                            // InfiniteAnimationPolicy element; otherwise failUnsupported is called
                            // and the body returns null.
                            if (context.get(androidx.compose.ui.platform.InfiniteAnimationPolicy.Key) == null)
                            {
                                if (IntegerUtils.frameClock(context).withFrameNanos(frameTask, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                animation = nextAnimation
                                i = 1
                            } else {
                                ClockChecks.failUnsupported()
                                return null
                            }
                        }
                        1 -> {
                            // A sink value of exactly 0.0f pauses the loop until the flow observed
                            // from the loop scope matches ScaleCondition; any other value goes
                            // straight on to the next frame.
                            if (animation!!.value == 0.0f) {
                                val flow = StateFlows.observe(ForwardingFlow(loopScope, 23))
                                val condition = ScaleCondition(2, null)
                                scope = loopScope
                                firstArg = animation
                                label = 2
                                if (FlowQueries.firstMatching(flow, condition, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                            i = 2
                        }
                        else -> {
                            // Carries the sink and scope into the next iteration, which builds the
                            // next frame task.
                            nextAnimation = animation
                            nextScope = loopScope
                            i = 0
                        }
                    }
                }
            }
            3 -> {
                // Switches to the target state, or animates the fraction towards it
                val transition = secondArg as TransitionModel
                val target = thirdArg as TargetState
                val p = firstArg as BindingHolder
                val state = label.toInt()
                // Labels 1 and 2 both finish the body, since the awaited mutate or animate call
                // has already done the work.
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwIfFailure(result)
                    return Unit
                }
                throwIfFailure(result)
                val cs = scope as CoroutineScope
                val current = p.currentState
                val fraction = p.fraction
                // A current state that differs from the target is switched through the holder's
                // transition under mutatorLock. With no transition set, the body ends without
                // changing anything.
                if (current.value != target) {
                    label = 1
                    val holderTransition = p.transition
                    var outcome: Any? = Unit
                    if (holderTransition != null) {
                        outcome = CoroutineFactory.mutate(p.mutatorLock, AnimateTask(p, target, holderTransition, null, 0), this)
                        // A mutate call that did not suspend has its result replaced with Unit, so
                        // the body returns Unit.
                        if (outcome !== COROUTINE_SUSPENDED) outcome = Unit
                    }
                    if (outcome !== COROUTINE_SUSPENDED) {
                        return Unit
                    }
                } else {
                    // Converts durationNanos to whole milliseconds; for example 300,000,000 ns
                    // gives 300 ms.
                    val duration = (transition.durationNanos.value as Number).toLong() / 1000000L
                    // If the model already heads to the target, the fraction animates up to 1 over
                    // the remaining share of the duration; otherwise it animates down to 0 over
                    // the share already covered. With fraction 0.25 and 300 ms this gives 225 ms
                    // towards 1, or 75 ms towards 0.
                    val anim: Pair<Float, Int> = if (transition.targetState.value == target) {
                        Pair(1.0f, ((1.0f - fraction.floatValue()) * duration).toInt())
                    } else {
                        Pair(0.0f, (fraction.floatValue() * duration).toInt())
                    }
                    val targetFraction = anim.first
                    val durationMillis = anim.second
                    val start = fraction.floatValue()
                    val spec = AnimationSpecs.timedSpec(durationMillis, 0, null, 6)
                    // ScrollStep is the callback passed to animate, built from the scope, the
                    // target fraction, the holder and the target.
                    val step = ScrollStep(cs, targetFraction, p, target)
                    label = 2
                    if (TimeoutRunner.animate(start, targetFraction, 0.0f, spec, step, this) !== COROUTINE_SUSPENDED) {
                        return Unit
                    }
                }
                return COROUTINE_SUSPENDED
            }
            4 -> {
                // Loads the text classifier under the lock, then runs the block with a timeout
                val state = label.toInt()
                val milliseconds = TimeScale.MILLISECONDS
                var lockHandle: LockHandle? = null
                var classifier: TextClassifier? = null
                if (state == 3) {
                    throwIfFailure(result)
                    // The block's result is returned unchanged as the body's result.
                    return result
                }
                if (state != 0 && state != 1 && state != 2) {
                    illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failed load resumes here while the lock is still held, so the lock is released
                // before the failure is rethrown.
                if (state == 2) {
                    lockHandle = firstArg as LockHandle
                    try {
                        throwIfFailure(result)
                        classifier = result as TextClassifier?
                    } catch (e: Throwable) {
                        lockHandle.unlock(null)
                        throw e
                    }
                } else {
                    val host: ClassifierHost
                    if (state == 1) {
                        host = thirdArg as ClassifierHost
                        lockHandle = firstArg as LockHandle
                        throwIfFailure(result)
                    } else {
                        throwIfFailure(result)
                        host = scope as ClassifierHost
                        // The lock and host are saved before lock() is called, so the label 1
                        // branch can restore them.
                        val lock = host.classifierLock
                        lockHandle = lock
                        firstArg = lockHandle
                        thirdArg = host
                        label = 1
                        if (suspendFrameCall(this) { lock.lock() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    try {
                        classifier = host.classifier
                        // A missing or destroyed classifier is reloaded under the lock with a 300
                        // ms timeout; the loaded value, which may be null, is used as it is.
                        if (classifier == null || classifier.isDestroyed) {
                            val timeout = Durations.of(300L, milliseconds)
                            val retryTask = ClassifierLoadTask(host, null, 2)
                            firstArg = lockHandle
                            thirdArg = null
                            label = 2
                            val loaded = IntegerUtils.runWithTimeout(timeout, retryTask, this)
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            classifier = loaded as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        lockHandle.unlock(null)
                        throw e
                    }
                }
                // The lock is released before the block runs, so only the classifier check and
                // load happen under it.
                lockHandle.unlock(null)
                val timeout = Durations.of(200L, milliseconds)
                // Runs the captured block with the classifier under a 200 ms timeout.
                val task = ClassifierTask(classifier, secondArg as Function2<*, *, *>, null, 27)
                firstArg = null
                thirdArg = null
                label = 3
                val outcome = IntegerUtils.runWithTimeout(timeout, task, this)
                if (outcome !== COROUTINE_SUSPENDED) {
                    return outcome
                }
                return COROUTINE_SUSPENDED
            }
            5 -> {
                // Fetches JSON over HTTPS and hands it to the handler; failures go to the error block
                val onError = secondArg as ErrorCallback
                val state = label.toInt()
                var failure: Exception? = null
                // Labels 1 and 2 resume after the handler or after the bad-code callback; an
                // Exception from either is caught and passed to onError. Label 3, after onError
                // for a caught failure, just ends the body.
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        if (state == 3) {
                            throwIfFailure(result)
                            return Unit
                        }
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        throwIfFailure(result)
                        return Unit
                    } catch (ex: Exception) {
                        failure = ex
                    }
                } else {
                    throwIfFailure(result)
                    try {
                        // Opens a GET request to the contract's URL that asks for JSON, then adds
                        // each entry of the header map, casting key and value to String.
                        val conn = (firstArg as ServiceContract).endpointUrl().openConnection() as HttpsURLConnection
                        conn.requestMethod = "GET"
                        conn.setRequestProperty("Accept", "application/json")
                        for (a in (thirdArg as Map<*, *>).entries) {
                            conn.setRequestProperty(a.key as String?, a.value as String?)
                        }

                        val resp = conn.responseCode
                        // Only status 200 reads the body; any other code calls onError with the
                        // code in the message and never opens the input stream.
                        if (resp == 200) {
                            val `is` = conn.inputStream
                            val reader = BufferedReader(InputStreamReader(`is`))
                            val sr = StringBuilder()
                            try {
                                while (true) {
                                    // Lines are appended without their line breaks, and the joined
                                    // text is parsed once reading ends.
                                    val line: String = reader.readLine() ?: break
                                    sr.append(line)
                                }
                            } finally {
                                // The reader, stream and connection are closed even when reading
                                // throws.
                                reader.close()
                                `is`.close()
                                conn.disconnect()
                            }
                            // A body that is not a JSON object makes JSONObject throw, and the
                            // catch below sends that failure to onError.
                            val jsonObject = JSONObject(sr.toString())
                            val handler = scope as ResponseHandler
                            label = 1
                            if (handler.invoke(jsonObject, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        val msg = "Bad response code: $resp"
                        label = 2
                        if (onError.invoke(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    } catch (ex: Exception) {
                        // Any Exception from connecting, reading or parsing is kept and passed to
                        // onError after the try.
                        failure = ex
                    }
                }
                // Falls back to the exception's toString when it has no message, so onError always
                // gets text.
                var message = failure!!.message
                if (message == null) message = failure.toString()
                label = 3
                if (onError.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            6 -> {
                // Runs the action under the lock
                val state = label.toInt()
                val lockHandle: LockHandle
                val action: ScopedAction
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            val held = firstArg as LockHandle
                            try {
                                throwIfFailure(result)
                            } catch (e: Throwable) {
                                held.unlock(null)
                                throw e
                            }
                            held.unlock(null)
                            return Unit
                        }
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    action = thirdArg as ScopedAction
                    lockHandle = firstArg as LockHandle
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val lock = scope as LockHandle
                    action = secondArg as ScopedAction
                    firstArg = lock
                    thirdArg = action
                    label = 1
                    // The lock and action are saved before lock() is called, so the label 1 branch
                    // can restore them.
                    if (suspendFrameCall(this) { lock.lock() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    lockHandle = lock
                }
                try {
                    // lockHandle stays in firstArg across runScoped, so the label 2 branch can
                    // unlock it.
                    val task = ScopedActionTask(action, null, 2)
                    firstArg = lockHandle
                    thirdArg = null
                    label = 2
                    if (ScopeUtils.runScoped(task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    lockHandle.unlock(null)
                    throw e
                }
                lockHandle.unlock(null)
                return Unit
            }
            7 -> {
                // Cancels the previous holder's job, then runs the block on the new holder's value
                val msg = thirdArg as AtomicReference<Any?>
                val state = label.toInt()
                val c: FlowHolder
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            c = scope as FlowHolder
                            try {
                                throwIfFailure(result)
                            } catch (e: Throwable) {
                                // The loop retries compareAndSet only while the reference still
                                // holds this run's holder; a newer holder is left in place.
                                while (!msg.compareAndSet(c, null) && msg.get() === c) {}
                                throw e
                            }
                            while (!msg.compareAndSet(c, null) && msg.get() === c) {}
                            return result
                        }
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    c = scope as FlowHolder
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val cs = scope as CoroutineScope
                    // The new holder pairs this coroutine's job with the value firstArg computes
                    // from the scope.
                    c = FlowHolder(JobUtils.jobOf(cs.coroutineContext), (firstArg as Function1<Any?, Any?>).invoke(cs))
                    // The new holder is swapped in first, and any previous run's job is then
                    // cancelled and joined before this block starts.
                    val previous = msg.getAndSet(c) as FlowHolder?
                    if (previous != null) {
                        val job = previous.job
                        scope = c
                        label = 1
                        job.cancel(null)
                        if (job.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
                var value: Any? = null
                try {
                    val block = secondArg as Function2<Any?, Any?, Any?>
                    scope = c
                    label = 2
                    // The block receives the holder's value, and its result becomes the body's
                    // result.
                    value = block.invoke(c.value, this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    while (!msg.compareAndSet(c, null) && msg.get() === c) {}
                    throw e
                }
                while (!msg.compareAndSet(c, null) && msg.get() === c) {}
                return value
            }
            else -> {
                // Applies received commands to the target while the scope is active
                val invoke = secondArg as CommandWorker
                // Label 1 resumes with a received command and label 2 after applyCommand. Both the
                // normal end and thrown failures set the worker's worker field to null.
                val state = label.toInt()
                var cs: CoroutineScope? = null
                var target: ScrollHolder? = null
                var h: CommandWorker? = null
                var pendingScope: CoroutineScope? = null
                var received: Any? = null
                var i = 0
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        cs = scope as CoroutineScope
                        try {
                            throwIfFailure(result)
                            i = 0
                        } catch (e: Throwable) {
                            invoke.worker = null
                            throw e
                        }
                    } else {
                        target = thirdArg as ScrollHolder
                        h = firstArg as CommandWorker
                        pendingScope = scope as CoroutineScope
                        try {
                            throwIfFailure(result)
                            received = result
                            i = 1
                        } catch (e: Throwable) {
                            invoke.worker = null
                            throw e
                        }
                    }
                } else {
                    throwIfFailure(result)
                    cs = scope as CoroutineScope
                    i = 0
                }
                try {
                    while (true) {
                        // i alternates between 0, which checks the scope and receives the next
                        // command, and 1, which applies that command.
                        if (i != 0) {
                            val command = received as ScrollCommand?
                            scope = pendingScope
                            firstArg = null
                            thirdArg = null
                            label = 2
                            if (h!!.applyCommand(target, command, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            cs = pendingScope
                            i = 0
                        } else {
                            // The loop ends when the scope's job is no longer active, checked
                            // before every receive.
                            if (!JobUtils.isActive(cs!!.coroutineContext)) {
                                break
                            }
                            // The target is read from the worker before each receive and later
                            // passed to applyCommand with the received command.
                            target = invoke.target
                            val channel = invoke.channel
                            scope = cs
                            firstArg = invoke
                            thirdArg = target
                            label = 1
                            received = channel.receive(this)
                            if (received === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            pendingScope = cs
                            h = invoke
                            i = 1
                        }
                    }
                } catch (e: Throwable) {
                    invoke.worker = null
                    throw e
                }
                // Clears the worker field on normal exit, matching the failure paths above.
                invoke.worker = null
                return Unit
            }
        }
    }
}
