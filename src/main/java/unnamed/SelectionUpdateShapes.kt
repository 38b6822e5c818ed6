@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

/*
 * The pieces SelectionUpdateCoroutine's three kinds run on: kind 1's background selection adjustment
 * over foundation's text field selection manager, kind 0's transition run over animation-core's
 * Transition, and kind 2's session update under foundation's MutatorMutex.
 */

// Kind 1: a text field's selection adjusted in the background.

/** A text range, boxed; unboxed it is the packed Long of TextRange.packedValue. */
typealias SelectionRange = androidx.compose.ui.text.TextRange

/** Whether [range] is the range packed in [packedValue]. */
fun androidx.compose.ui.text.TextRange.Companion.matches(range: SelectionRange, packedValue: Long): Boolean = range.packedValue == packedValue

object SelectionRanges {
    /** A range from [start] to [end], packed. */
    @JvmStatic
    fun of(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

/** The field's offset mapping between its text and the text it shows. */
typealias OffsetTranslator = OffsetMapping

/** An offset in the shown text, as an offset in the field's own text. */
fun OffsetMapping.mapOffset(offset: Int): Int = transformedToOriginal(offset)

/** Adjusts a selection in a text; null leaves it as it is. */
interface SelectionAdjuster {
    fun adjust(text: String, selection: Long): SelectionRange?
}

/** Adjusts a selection to the one the platform's text classifier suggests, on [dispatcher]. */
class DefaultSelectionAdjuster(
    private val classifier: TextClassifier,
    val dispatcher: CoroutineContext = Dispatchers.Default
) : SelectionAdjuster {
    override fun adjust(text: String, selection: Long): SelectionRange? {
        val suggested = classifier.suggestSelection(text, (selection shr 32).toInt(), selection.toInt(), LocaleList.getDefault())
        return androidx.compose.ui.text.TextRange(suggested.selectionStartIndex, suggested.selectionEndIndex)
    }
}

/** Kind 1's background step: the adjuster's range for [selection] in [text]. */
class AdjustSelectionBlock(
    private val selection: Long,
    completion: Any?,
    private val adjuster: DefaultSelectionAdjuster,
    private val text: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = adjuster.adjust(text, selection)
}

/** Runs [block] in the scope withContext gives it on the adjuster's dispatcher. */
class DispatchedBlock(
    private val adjuster: DefaultSelectionAdjuster,
    private val block: suspend (CoroutineScope) -> Any?,
    completion: Any?,
    flags: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block(scope)
}

/**
 * Kind 1's text field, as a holder of its value: foundation's selection manager, whose value emitting
 * sets, and the last range the background adjustment published.
 */
internal class SelectionManagerHolder(private val manager: TextFieldSelectionManager) : StateHolder {
    var lastRange: SelectionRange? = null

    val offsetMapping: OffsetMapping get() = manager.offsetMapping

    val onValueChange: (TextFieldValue) -> Unit get() = manager.onValueChange

    override fun getValue(): TextFieldValue = manager.value

    override fun asList(): List<Any?> = listOf(manager.value)

    override suspend fun emit(value: Any?) = manager.onValueChange.invoke(value as TextFieldValue)
}

fun StateHolder.currentValue(): TextFieldValue = getValue() as TextFieldValue

internal val StateHolder.offsetMapping: OffsetMapping get() = (this as SelectionManagerHolder).offsetMapping

internal val StateHolder.onValueChange: (TextFieldValue) -> Unit get() = (this as SelectionManagerHolder).onValueChange

internal var StateHolder.lastRange: SelectionRange?
    get() = (this as SelectionManagerHolder).lastRange
    set(value) {
        (this as SelectionManagerHolder).lastRange = value
    }

/** The field's value with [text] and the range packed in [selection]. */
fun StateHolder.Companion.copyWithSelection(text: AnnotatedString, selection: Long): TextFieldValue = TextFieldValue(text, SelectionRange(selection))

val TextFieldValue.annotatedText: AnnotatedString get() = annotatedString

// Kind 0: a transition run frame by frame from a computed start.

/** The state a transition runs to. */
class TransitionTarget(val state: Any?)

/** The state a run toward [target] starts from: the target once [playTimeNanos] covers the whole transition. */
fun TransitionController.computeStart(target: TransitionTarget, playTimeNanos: Long): Any? =
    if (playTimeNanos >= totalDurationNanos) target.state else currentState

/** Told each frame's play time, in nanoseconds. */
typealias TransitionCallback = (Long) -> Unit

/** Runs a transition's frames from [startValue], then its finish. */
class TransitionRunner {
    var startValue: Any? = null

    fun run(step: TransitionStep, finish: TransitionFinish, frame: Continuation<*>): Any? = frameCall(frame) {
        try {
            while (step.advance()) Unit
        } finally {
            finish()
        }
        Unit
    }
}

/** One frame: seeks the transition from the runner's start to its target at the time elapsed since the first frame. */
class TransitionStep(
    private val controller: TransitionController,
    private val runner: TransitionRunner,
    private val callback: TransitionCallback,
    private val scope: TransitionScope
) {
    private var firstFrameNanos = -1L

    suspend fun advance(): Boolean = withFrameNanos { frameNanos ->
        if (firstFrameNanos < 0) firstFrameNanos = frameNanos
        val playTimeNanos = frameNanos - firstFrameNanos
        controller.setPlaytimeAfterInitialAndTargetStateEstablished(runner.startValue, controller.targetState, playTimeNanos)
        callback(playTimeNanos)
        playTimeNanos < controller.totalDurationNanos
    }
}

/** Settles the transition on [target] when its run ends. */
class TransitionFinish(
    private val controller: TransitionController,
    private val runner: TransitionRunner,
    private val target: TransitionTarget,
    flags: Int
) : () -> Unit {
    override fun invoke() {
        runner.startValue = target.state
        controller.setPlaytimeAfterInitialAndTargetStateEstablished(target.state, target.state, 0L)
    }
}

// Kind 2: a session's update.

/** The values a session's update reads. */
typealias SourceStream = Flow<Any?>

/** Where a session's update writes them. */
typealias ResultSink = FlowCollector<Any?>

/** A session's signal: the job of the update running now, and how the last one ended. */
class SessionSignal {
    var aborter: Job? = null
        private set
    var attached: Boolean = false
        private set
    var abortedBy: CancellationException? = null
        private set

    fun addAborter(job: Job) {
        aborter = job
        attached = false
    }

    /** The update ran to its end. */
    fun attach() {
        attached = true
    }

    fun removeAborter(cause: CancellationException?) {
        aborter = null
        abortedBy = cause
    }
}

/** A session: its signal, whether an update is running and the session active, and the mutex updates run under. */
class SessionState {
    val signal = SessionSignal()
    var running: Boolean = false
    var active: Boolean = false
    val mutex = MutatorMutex()
}

/** Runs [block] under the mutex at [priority], as a suspend call of [frame]. */
fun MutatorMutex.mutate(priority: MutationPriority, block: suspend () -> Any?, frame: Continuation<*>): Any? =
    frameCall(frame) { mutate(priority) { block() } }

/** Kind 2's update: registers [job] with the session's signal, then copies [source] into [sink] for at most [timeout] milliseconds. */
class SelectionUpdateBlock(
    private val source: SourceStream,
    private val state: SessionState,
    private val sink: ResultSink,
    private val timeout: Long,
    private val job: Job,
    completion: Any?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        state.active = true
        state.signal.addAborter(job)
        return withTimeoutOrNull(timeout) { source.collect { sink.emit(it) } }
    }
}
