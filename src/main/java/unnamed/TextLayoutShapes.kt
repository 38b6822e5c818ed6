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
class ClassificationRunner(@JvmField val context: CoroutineContext) {
    @JvmField
    var classification: TextClassification? = null

    /** Classifies [text] between the start and end packed in [range]; the classifier answers at once. */
    fun classify(text: CharSequence, range: Long, classifier: TextClassifier, continuation: Continuation<*>): Any? {
        classification = classifier.classifyText(text, (range shr 32).toInt(), range.toInt(), LocaleList.getDefault())
        return Unit
    }
}
