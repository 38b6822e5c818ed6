@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Foundation's scrolling logic of a scrollable node (internal to foundation, so held, not named). */
class ScrollLogic internal constructor(internal val logic: androidx.compose.foundation.gestures.ScrollingLogic) {
    /** An offset packed in a Long, as the scroll delta along the logic's axis. */
    fun toScrollDelta(packedOffset: Long): Float = with(logic) { Offset(packedOffset).toFloat() }

    /** [value] turned when the logic scrolls in reverse. */
    fun reverseIfNeeded(value: Float): Float = with(logic) { value.reverseIfNeeded() }
}

typealias ScrollScope = androidx.compose.foundation.gestures.ScrollScope

typealias FloatRef = kotlin.jvm.internal.Ref.FloatRef

/**
 * One step of an animated scroll: scrolls the scope by the animated value's change since the last
 * step, turned by the logic's direction, and adds what was consumed to [previous].
 */
class AnimationStep(
    private val previous: FloatRef,
    private val scrollLogic: ScrollLogic,
    private val scrollScope: ScrollScope,
    @JvmField val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        val delta = value - previous.element
        val consumed = scrollLogic.reverseIfNeeded(scrollScope.scrollBy(scrollLogic.reverseIfNeeded(delta)))
        previous.element += consumed
    }
}

/** Compose's animate of a float, run with [continuation] as its frame. */
fun animate(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    animationSpec: AnimationSpec<Float>,
    block: (Float, Float) -> Unit,
    continuation: Continuation<*>,
): Any? = frameCall(continuation) {
    androidx.compose.animation.core.animate(initialValue, targetValue, initialVelocity, animationSpec, block)
}

/**
 * Compose's spring of a float; a set bit of [defaults] takes that parameter's default: 1 the damping
 * ratio (no bounce), 2 the stiffness (medium), 4 no threshold.
 */
fun defaultSpring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, defaults: Int): SpringSpec<Float> =
    spring(
        if (defaults and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (defaults and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (defaults and 4 != 0) null else visibilityThreshold,
    )

/**
 * Classifies a selected range of a text through the platform's text classifier, on the dispatcher of
 * [context], and keeps the classification (what a tap on the selection can open: a link, a number, an
 * address).
 */
class ClassificationRunner(@JvmField val context: CoroutineContext, @JvmField val classifier: TextClassifier) {
    @JvmField
    var classification: TextClassification? = null

    /** Classifies [text] between the start and end packed in [range]; the classifier answers at once. */
    fun classify(text: CharSequence, range: Long, classifier: TextClassifier, continuation: Continuation<*>): Any? {
        classification = classifier.classifyText(text, (range shr 32).toInt(), range.toInt(), LocaleList.getDefault())
        return Unit
    }
}

typealias TextRange = androidx.compose.ui.text.TextRange

/** The range's start and end packed in a Long, the start in the high 32 bits. */
val TextRange.packedValue: Long
    get() = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

/** Whether the range packed in [packedValue] is empty. */
fun androidx.compose.ui.text.TextRange.Companion.isCollapsed(packedValue: Long): Boolean = (packedValue shr 32).toInt() == packedValue.toInt()

/**
 * A text selection whose context menu classifies it: the selected text and range, the runner that
 * classifies it (none without a classifier) and whether the classification of the current selection
 * is done.
 */
class TextSelectionState(@JvmField var classificationHandler: ClassificationRunner?) {
    @JvmField
    var classificationDone = false

    @JvmField
    var text: String = ""

    var range: TextRange = TextRange.Zero

    /** Drops the previous selection's classification, so the menu offers none until this one is done. */
    fun prepare(continuation: Continuation<*>): Any? {
        classificationDone = false
        classificationHandler?.classification = null
        return Unit
    }

    /** The selected text and range, or null when there is no text. */
    fun selection(): Pair<String, TextRange>? = if (text.isEmpty()) null else text to range
}

/** Runs a classification task (kind 4) with the runner's classifier, in the scope withContext gives. */
class ContextBlock(
    private val runner: ClassificationRunner,
    private val task: TextLayoutCoroutine,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> task.invoke(runner.classifier, DualContinuation(continuation)) }
}

/** kotlinx.coroutines' withContext of [block], run with [continuation] as its frame. */
fun withContext(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? =
    frameCall(continuation) { kotlinx.coroutines.withContext(context) { block(this) } }
