/*
 * Runs three suspending blocks from one coroutine class: the constructor that is called fixes kind
 * and stores the block's inputs in the untyped fields first to fourth and longValue. Callers go
 * through invoke, which asks create for a fresh instance that carries the scope as receiver, then
 * starts that instance's invokeSuspend. After a suspension, the block re-enters invokeSuspend, and
 * resumed tells that second entry apart from the first. The selection block fetches an adjusted
 * range on the adjuster's dispatcher, maps it and writes it back only if the holder is unchanged.
 * The session block runs an update under a mutex and clears the session flags when it finishes or
 * fails.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs one of three suspending blocks, chosen by [kind]. */
internal class SelectionUpdateCoroutine : SuspendLambdaBase, (Any?, Continuation<*>) -> Any? {

    // whether the block has already been started
    var resumed: Boolean = false
    /**
     * Set only by the constructors: 1 runs the selection-adjust block, 0 the transition block and 2
     * a session's update.
     */
    val kind: Byte
    /**
     * The object the block acts on: create sets it to the invoke argument for kinds 0 and 2, while
     * the kind 1 constructor sets it to the adjuster itself.
     */
    var receiver: Any? = null
    /**
     * The layout depends on kind. Kind 1 keeps text, previous selection, state holder and offset
     * translator in first to fourth, with the packed selection in longValue. Kind 0 keeps runner,
     * controller, target and callback, with longValue passed to computeStart. Kind 2 keeps state,
     * source and sink, with the timeout in longValue.
     */
    val first: Any?
    val longValue: Long
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        adjuster: SelectionAdjuster,
        text: String,
        selection: Long,
        previousSelection: SelectionRange,
        manager: StateHolder,
        offsetMapping: OffsetTranslator,
        completion: Continuation<*>?
    ) : super(2, completion) {
        kind = 1
        // The adjuster is stored as receiver at construction, so create can rebuild a kind 1
        // instance without the invoke argument.
        receiver = adjuster
        first = text
        longValue = selection
        second = previousSelection
        third = manager
        fourth = offsetMapping
    }

    /**
     * Builds a fresh instance of the same kind from this one's stored inputs, so each invoke
     * starts from an unstarted copy with resumed set to false.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val kind = this.kind
        val fourth = this.fourth
        val third = this.third
        val second = this.second
        val first = this.first
        when (kind.toInt()) {
            2 -> {
                // fourth is left null for this kind, because the session block never reads it.
                val coroutine = SelectionUpdateCoroutine(first as SessionState, second as SourceStream, third as ResultSink, longValue, completion)
                coroutine.receiver = value
                return coroutine
            }
            0 -> {
                val coroutine = SelectionUpdateCoroutine(
                    first as TransitionRunner,
                    second as TransitionController,
                    third as TransitionTarget,
                    longValue,
                    fourth as TransitionCallback,
                    completion
                )
                coroutine.receiver = value
                return coroutine
            }
            else -> {
                // Kind 1, and any other kind byte, rebuilds from receiver, so the adjuster given
                // at construction carries over and the value argument is ignored.
                val adjuster = receiver as SelectionAdjuster
                val text = first as String
                val previousSelection = second as SelectionRange
                val manager = third as StateHolder
                val offsetMapping = fourth as OffsetTranslator
                return SelectionUpdateCoroutine(adjuster, text, longValue, previousSelection, manager, offsetMapping, completion)
            }
        }
    }

    /**
     * Casts the argument to the scope type its kind expects, where a mismatch throws
     * ClassCastException, then runs the new instance. For kind 1 the TaskScope cast acts only as a
     * type check, because create ignores the value.
     */
    override fun invoke(value: Any?, completion: Continuation<*>): Any? {
        val kind = this.kind
        when (kind.toInt()) {
            2 -> return (create(value as CoroutineScope, completion) as SelectionUpdateCoroutine).invokeSuspend(MainViewController.INSTANCE)
            0 -> return (create(value as TransitionScope, completion) as SelectionUpdateCoroutine).invokeSuspend(Unit)
            else -> return (create(value as TaskScope, completion) as SelectionUpdateCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * Branches on kind. resumed false means first entry, which starts the block. resumed true
     * means the block is resuming with the outcome of its single suspension point in result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Kind 2 keeps all its logic in runSession, including its own resumed handling.
        if (kind.toInt() == 2) return runSession(result)
        val second = this.second
        val third = this.third
        val first = this.first
        val fourth = this.fourth
        when (kind.toInt()) {
            0 -> {
                val target = third as TransitionTarget
                val controller = second as TransitionController
                val runner = first as TransitionRunner
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    // A failed result is rethrown before any work begins.
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as TransitionScope
                    runner.startValue = controller.computeStart(target, longValue)
                    val callback = fourth as TransitionCallback
                    val step = TransitionStep(controller, runner, callback, scope)
                    val finish = TransitionFinish(controller, runner, target, 5)
                    // Set before run, so a resumption after suspension takes the resumed branch
                    // and does not start the transition again.
                    this.resumed = true
                    // A suspended run passes the marker up the chain. Otherwise the run has
                    // already finished and the block returns Unit.
                    if (runner.run(step, finish, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                val offsetMapping = fourth as OffsetTranslator
                val text = first as String
                val manager = third as StateHolder
                val resumed = this.resumed
                val found: Any?
                if (resumed) {
                    if (!resumed) {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    found = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val adjuster = receiver as SelectionAdjuster
                    // Set before the possible suspension, so the resumption reads the adjusted
                    // range directly from result.
                    this.resumed = true
                    // The adjuster must be a DefaultSelectionAdjuster; any other implementation
                    // fails this cast.
                    val defaultAdjuster = adjuster as DefaultSelectionAdjuster
                    val selection = longValue
                    // Only non-empty text with a non-collapsed selection is sent to the adjuster.
                    // For example, a caret in text of length 5 yields null, and the block ends
                    // without touching the holder.
                    found = if (text.length != 0 && !SelectionRange.isCollapsed(selection)) {
                        val block = AdjustSelectionBlock(selection, null, defaultAdjuster, text)
                        // The adjustment runs on the adjuster's own dispatcher with this coroutine
                        // as continuation, so a suspension resumes here with the range as result.
                        Coroutines.withContext(defaultAdjuster.dispatcher, DispatchedBlock(defaultAdjuster, block, null, 4), this)
                    } else {
                        null
                    }
                    if (found === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val range = found as SelectionRange?
                if (range != null) {
                    // For example, a packed value of (3 shl 32) or 7 gives start 3 and end 7, and
                    // both offsets then go through mapOffset.
                    val packed = range.packedValue
                    // start is kept in the high 32 bits, end in the low 32 bits
                    val mapped = SelectionRanges.of(
                        offsetMapping.mapOffset((packed shr 32).toInt()),
                        offsetMapping.mapOffset((packed and 0xffffffffL).toInt())
                    )
                    // The mapped range is applied only when it differs from the previous selection
                    // and the holder still shows the same text with the same translator. A range
                    // computed for stale text or a replaced mapping is therefore dropped.
                    if (!SelectionRange.matches(second as SelectionRange, mapped) &&
                        manager.currentValue().annotatedText.text == text &&
                        offsetMapping === manager.offsetMapping
                    ) {
                        // Emits a copy of the current text carrying the mapped selection, then
                        // records that range as lastRange.
                        manager.onValueChange.invoke(StateHolder.copyWithSelection(manager.currentValue().annotatedText, mapped))
                        manager.lastRange = SelectionRange(mapped)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Kind 0 constructor: value is later passed with the target to computeStart to produce the
     * runner's start value.
     */
    constructor(
        runner: TransitionRunner,
        controller: TransitionController,
        target: TransitionTarget,
        value: Long,
        callback: TransitionCallback,
        completion: Continuation<*>?
    ) : super(2, completion) {
        kind = 0
        first = runner
        second = controller
        third = target
        longValue = value
        fourth = callback
    }

    /** Kind 2: a session's update, with the stream it reads, the sink it writes and its timeout. */
    constructor(state: SessionState, source: SourceStream, sink: ResultSink, timeout: Long, completion: Continuation<*>?) : super(2, completion) {
        kind = 2
        first = state
        second = source
        third = sink
        longValue = timeout
        fourth = null
    }

    /** Kind 2: runs [SelectionUpdateBlock] under the session's mutex and clears the session's flags when it ends. */
    private fun runSession(result: Any?): Any? {
        val state = first as SessionState
        val source = second as SourceStream
        val sink = third as ResultSink
        val timeout = longValue
        val scope = receiver
        val signal = state.signal
        // Holds the failure only when it is a cancellation, and is handed to removeAborter; any
        // other failure leaves it null.
        var cancellation: CancellationException? = null
        // Second entry: the mutex call suspended earlier and has now resumed, so only attaching
        // the signal remains.
        if (resumed) {
            try {
                AppHelpers.throwOnFailure(result)
                signal.attach()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    cancellation = e
                }
                // A failure clears running and active and removes the aborter before rethrowing,
                // the same cleanup as a normal finish.
                state.running = false
                signal.removeAborter(cancellation)
                state.active = false
                throw e
            }
        } else {
            AppHelpers.throwOnFailure(result)
            // The scope's job is handed to the update block together with the source, sink and
            // timeout.
            val job = JobUtils.jobOf((scope as CoroutineScope).coroutineContext)
            try {
                // running is raised before the mutex is requested, and every completing or failing
                // path lowers it again.
                state.running = true
                val mutex = state.mutex
                val block = SelectionUpdateBlock(source, state, sink, timeout, job, null)
                // Set before mutate, so that a suspended mutate resumes into the resumed branch
                // instead of running the block twice.
                resumed = true
                // Uses default priority. Only whether mutate suspended matters here; its returned
                // value is not otherwise used.
                val outcome = mutex.mutate(MutationPriority.Default, block, this)
                if (outcome === CoroutineMarkers.COROUTINE_SUSPENDED) {
                    return CoroutineMarkers.COROUTINE_SUSPENDED
                }
                signal.attach()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    cancellation = e
                }
                state.running = false
                signal.removeAborter(cancellation)
                state.active = false
                throw e
            }
        }
        // A normal finish resets the same flags as the failure paths and removes the aborter with
        // no cancellation cause.
        state.running = false
        signal.removeAborter(null)
        state.active = false
        return MainViewController.INSTANCE
    }
}
