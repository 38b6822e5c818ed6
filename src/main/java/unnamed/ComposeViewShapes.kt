@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.LocalInspectionTables
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.core.view.ViewCompat
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend lambda of [arity] arguments written as a state machine that is itself a Kotlin
 * continuation: a resume runs invokeSuspend with the raw result (a value, or a kotlin.Result
 * failure), and its outcome, unless it suspended again, completes [completion].
 */
abstract class CoroutineBlock(@JvmField val arity: Int, @JvmField val completion: CoroutineContinuation?) : CoroutineContinuation {
    /** A fresh frame for a call with one argument, [value]. */
    abstract fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation

    abstract fun invokeSuspend(resumedValue: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { ResultFailures.failure(it) } ?: result.getOrNull()
        val outcome = try {
            invokeSuspend(raw)
        } catch (e: Throwable) {
            ResultFailures.failure(e)
        }
        if (outcome !== COROUTINE_SUSPENDED) ContinuationSupport.complete(completion, outcome)
    }
}

/**
 * A composition that wraps another for a compose view, as Compose UI's WrappedComposition: the view
 * it draws in.
 */
class CompositionWrapper internal constructor(@JvmField internal val owner: AndroidComposeView)

/** The compose view's accessibility delegate, the one it installs on itself. */
internal val AndroidComposeView.composeAccessibilityDelegate: AndroidComposeViewAccessibilityDelegateCompat
    get() = ViewCompat.getAccessibilityDelegate(this) as AndroidComposeViewAccessibilityDelegateCompat

/** The delegate's loop sending accessibility events for bounds changes, run with [continuation] as its frame. */
internal fun AndroidComposeViewAccessibilityDelegateCompat.boundsUpdatesEventLoop(continuation: CoroutineContinuation): Any? =
    suspend { boundsUpdatesEventLoop() }.startCoroutineUninterceptedOrReturn(continuation)

/** The content capture manager's loop reporting bounds changes, run with [continuation] as its frame. */
internal fun AndroidContentCaptureManager.boundsUpdatesEventLoop(continuation: CoroutineContinuation): Any? =
    suspend { boundsUpdatesEventLoop() }.startCoroutineUninterceptedOrReturn(continuation)

/**
 * A compose view's composition, as Compose UI's WrappedComposition sets its content: the inspection
 * tables its tools read ([environment]) and the content it renders in the view.
 */
class ViewComposition {
    @JvmField
    val environment: MutableSet<CompositionData> = Collections.newSetFromMap(WeakHashMap())

    /**
     * The view's content: the loops sending its bounds changes to accessibility and content capture,
     * then the composition locals around [content] (ComposeContentLambda kind 0).
     */
    @Composable
    fun render(view: View, content: SuspendFunction2) {
        val owner = view as AndroidComposeView
        LaunchedEffect(owner) { owner.boundsUpdatesAccessibilityEventLoop() }
        LaunchedEffect(owner) { owner.boundsUpdatesContentCaptureEventLoop() }
        invokeContent(ComposeContentLambda(view, this, content), currentComposer)
    }
}

/** The inspection tables and the Android composition locals of a compose view around [content]. */
@Composable
fun ProvideViewLocals(view: View, environment: MutableSet<CompositionData>, content: SuspendFunction2) {
    CompositionLocalProvider(LocalInspectionTables provides environment) {
        ProvideAndroidCompositionLocals(view as AndroidComposeView) { invokeContent(content, currentComposer) }
    }
}

/** The changed flags a restart lambda passes on: Compose's updateChangedFlags. */
fun restartFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
