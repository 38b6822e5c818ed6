/*
 * Runs one of two pointer-gesture routines as a resumable suspend lambda, and kind, fixed by the
 * constructor used, selects which. Kind 0 waits for the first down on the Initial pass, then hands
 * it to handleGesture along with the captured target, sink, predicate, start check and listener.
 * Kind 1 launches a reset block and waits for a down, launching the press callback if one is set.
 * It then waits for the up or a cancellation, launches a release block, and calls onTap only on a
 * real up. The same fields hold different captures for each kind, and label, saved and extra carry
 * state across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineTask3 : RestrictedSuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first step, 1 while awaiting the down, 2 after the down was
     * handed on or while waiting for the up; any other value is rejected on resume.
     */
    @JvmField
    var label: Byte = 0
    /**
     * Holds the pointer scope while waiting for the down; kind 1 reuses it for the reset job while
     * waiting for the up.
     */
    @JvmField
    var saved: Any? = null
    /**
     * Selects the routine: 0 from the gesture constructor, 1 from the press/tap constructor;
     * create and invokeSuspend both branch on it.
     */
    @JvmField
    val kind: Byte
    @JvmField
    val target: Any?
    @JvmField
    val callback: Callback
    @JvmField
    val finalCallback: Callback
    @JvmField
    val handler: Any?
    @JvmField
    var extra: Any? = null

    /**
     * Kind 0 constructor; the gesture target goes into the mutable extra field, which kind 1
     * instead uses for its reset job.
     */
    constructor(
        gestureTarget: GestureTarget,
        sink: GestureSink,
        predicate: GesturePredicate,
        startCheck: GestureStartCheck,
        listener: GestureListener,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 0
        extra = gestureTarget
        target = sink
        callback = predicate
        finalCallback = startCheck
        handler = listener
    }

    /**
     * Builds a fresh instance per invocation from this one's captures and stores the receiver in
     * saved, so the instance that holds the captures is never run itself; any kind other than 0
     * takes the press/tap path.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        when (kind.toInt()) {
            0 -> {
                val task = CoroutineTask3(
                    extra as GestureTarget,
                    target as GestureSink,
                    callback as GesturePredicate,
                    finalCallback as GestureStartCheck,
                    handler as GestureListener,
                    completion
                )
                task.saved = value
                return task
            }
            else -> {
                val task = CoroutineTask3(
                    target as CoroutineScope,
                    callback as PressCallback,
                    finalCallback as TapCallback,
                    handler as PressScope,
                    completion
                )
                task.saved = value
                return task
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pointerScope = p1 as AwaitPointerEventScope
        val completion = p2 as Continuation<Any?>
        // Both kinds start the same way: a fresh copy is created with the pointer scope as its
        // receiver and run with Unit.
        return when (kind.toInt()) {
            0 -> (create(pointerScope, completion) as CoroutineTask3).invokeSuspend(Unit)
            else -> (create(pointerScope, completion) as CoroutineTask3).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = Unit
        when (kind.toInt()) {
            0 -> {
                val state = label
                val pointerScope: AwaitPointerEventScope
                val downResult: Any?
                if (state.toInt() != 0) {
                    if (state.toInt() != 1) {
                        // Label 2 means handleGesture was already called, so resuming only
                        // rethrows a failure and returns Unit.
                        if (state.toInt() == 2) {
                            throwOnFailure(result)
                            return unit
                        }
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1 is a resume from awaitFirstDown: the result is the down change, and
                    // the scope comes back from saved.
                    pointerScope = saved as AwaitPointerEventScope
                    throwOnFailure(result)
                    downResult = result
                } else {
                    throwOnFailure(result)
                    pointerScope = saved as AwaitPointerEventScope
                    saved = pointerScope
                    label = 1
                    // Label is set before the call so that, if awaitFirstDown suspends, the resume
                    // lands in the label 1 branch; false and the Initial pass are passed straight
                    // through.
                    downResult = awaitFirstDown(pointerScope, false, PointerEventPass.Initial, this)
                    if (downResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val down = downResult as PointerInputChange
                val gestureTarget = extra as GestureTarget
                val sink = target as GestureSink
                val predicate = callback as GesturePredicate
                val startCheck = finalCallback as GestureStartCheck
                val listener = handler as GestureListener
                // The scope is not read after this point, so the reference is dropped before the
                // final call; label 2 makes any resume return Unit directly.
                saved = null
                label = 2
                if (handleGesture(pointerScope, down, gestureTarget, sink, predicate, startCheck, listener, this) !== COROUTINE_SUSPENDED) {
                    return unit
                }
                return COROUTINE_SUSPENDED
            }
            else -> {
                // Kind 1: scope launches the helper coroutines, and pressScope is handed to each
                // of them.
                val scope = target as CoroutineScope
                val pressScope = handler as PressScope
                val state = label
                val job: Job
                val upResult: Any?
                if (state.toInt() == 2) {
                    job = saved as Job
                    throwOnFailure(result)
                    upResult = result
                } else {
                    val pointerScope: AwaitPointerEventScope
                    val downResult: Any?
                    if (state.toInt() != 0) {
                        if (state.toInt() != 1) {
                            throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Resumed from the down wait: at this label the job sits in extra and the
                        // scope in saved.
                        job = extra as Job
                        pointerScope = saved as AwaitPointerEventScope
                        throwOnFailure(result)
                        downResult = result
                    } else {
                        throwOnFailure(result)
                        pointerScope = saved as AwaitPointerEventScope
                        // The reset block starts UNDISPATCHED before any waiting, and its job is
                        // passed to every later launchAfterJob call.
                        val resetBlock = ResetBlock(pressScope, null, 0)
                        job = launch(scope, null, CoroutineStart.UNDISPATCHED, resetBlock, 1)
                        saved = pointerScope
                        extra = job
                        label = 1
                        downResult = awaitFirstDownWithDefaults(pointerScope, this, 3)
                        if (downResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    val down = downResult as PointerInputChange
                    // The down is consumed, and the press callback is launched only when it
                    // differs by reference from noPressGesture.
                    down.consume()
                    val onPress = callback as PressCallback
                    if (onPress !== noPressGesture) {
                        launchAfterJob(scope, job, LaunchBlock(onPress, pressScope, down, null, 24))
                    }
                    // Before the second wait the job moves from extra into saved, so each label
                    // finds it in the slot its branch reads.
                    saved = job
                    extra = null
                    label = 2
                    upResult = waitForUpOrCancellation(pointerScope, PointerEventPass.Main, this)
                    if (upResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val up = upResult as PointerInputChange?
                if (up == null) {
                    launchAfterJob(scope, job, ReleaseBlock(pressScope, null, 0))
                } else {
                    up.consume()
                    launchAfterJob(scope, job, ReleaseBlock(pressScope, null, 1))
                    val onTap = finalCallback as TapCallback
                    val position = up.position
                    onTap.invoke(Offset(position))
                }
                return unit
            }
        }
    }

    /**
     * Kind 1 constructor; extra stays null until the reset job is launched.
     */
    constructor(
        scope: CoroutineScope,
        onPress: PressCallback,
        onTap: TapCallback,
        pressScope: PressScope,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 1
        target = scope
        callback = onPress
        finalCallback = onTap
        handler = pressScope
    }
}
