package unnamed

import android.app.Activity
import android.graphics.RectF
import android.text.Layout
import java.text.Bidi
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.intrinsics.intercepted

/*
 * Types AppHelpers' non-UI helpers work with: text layout runs, futures, serializers, activities.
 */

/** What AppHelpers is, as a service; a named service is bound to the continuation it syncs through. */
abstract class ServiceContract @JvmOverloads constructor(
    @JvmField val syncContinuation: SyncContinuation? = null,
    @JvmField val name: String? = null,
)

/** The continuation a named service syncs through. */
interface SyncContinuation

/** A text layout as the word-search helpers read it. */
open class TextLayoutSpan(@JvmField val layout: Layout) {
    open fun lineEnd(line: Int): Int = layout.getLineEnd(line)
}

/** The paragraphs of a layout and their Bidi runs. */
open class BidiRunMap(@JvmField val layout: Any?) {
    companion object {}

    private val text: CharSequence get() = (layout as Layout).text

    /** The paragraph containing [offset]; with [upstream], an offset at a paragraph start counts for the previous one. */
    fun paragraphForOffset(offset: Int, upstream: Boolean): Int {
        var paragraph = 0
        for (i in 0 until minOf(offset, text.length)) {
            if (text[i] == '\n' && (!upstream || i + 1 < offset)) paragraph++
        }
        return paragraph
    }

    fun paragraphStart(paragraph: Int): Int {
        var count = 0
        if (paragraph == 0) return 0
        for (i in text.indices) {
            if (text[i] == '\n' && ++count == paragraph) return i + 1
        }
        return text.length
    }

    fun paragraphBidi(paragraph: Int): Bidi? {
        val start = paragraphStart(paragraph)
        var end = text.indexOf('\n', start)
        if (end < 0) end = text.length
        return Bidi(text.subSequence(start, end).toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT)
    }
}

/** Word boundaries of a text. */
interface LineBreakIndex {
    fun nextEndBoundary(offset: Int): Int

    fun previousStartBoundary(offset: Int): Int

    fun nextStartBoundary(offset: Int): Int

    fun previousEndBoundary(offset: Int): Int
}

/** Tests a word's rectangle against an area. */
fun interface RectTester : (Any?, Any?) -> Any?

/** Horizontal positions of characters in a text layout. */
class CharacterEdgeCalculator(private val span: TextLayoutSpan) {
    fun position(offset: Int, upstream: Boolean, usePrimaryDirection: Boolean, isLtr: Boolean): Float {
        val layout = span.layout
        val clamped = offset.coerceIn(0, layout.text.length)
        return if (usePrimaryDirection == isLtr) layout.getPrimaryHorizontal(clamped) else layout.getSecondaryHorizontal(clamped)
    }
}

/** A directional run of a line. */
class BidiRun(@JvmField val start: Int, @JvmField val end: Int, @JvmField val isRtl: Boolean)

object TextPreconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

object Assertions {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwNoWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    /** An action or state no branch handles. */
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()

    /** A reflective failure that can't be recovered from. */
    @JvmStatic
    fun reportError(error: ReflectiveOperationException): Nothing = throw RuntimeException(error)
}

object InlineHelpers {
    @JvmStatic
    fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    /** Sets the node's composition locals and, when it changed, its compound key hash. */
    @JvmStatic
    fun updateCompositeKeyHash(composer: Composer, locals: Any?, setLocals: NodeSetter, hash: Int, target: Composer) {
        NodeUpdater.set(composer, setLocals, locals)
        NodeUpdater.set(composer, NodeSetters.SET_HASH, hash)
    }
}

/** A future whose completion can be listened to. */
interface PendingFuture : Future<Any?> {
    fun addListener(listener: Runnable, executor: Executor)
}

object FutureResults {
    /** The future's value, waiting through interrupts. */
    @JvmStatic
    fun getUninterruptibly(future: Future<*>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}

/** Thrown when a failed future gives no cause. */
class StateException : IllegalStateException()

/** A continuation that can be cancelled while a future runs. */
class ContinuationHolder(mode: Int, private val delegate: kotlin.coroutines.Continuation<Any?>) {
    private val deferred = kotlinx.coroutines.CompletableDeferred<Any?>()
    private var onCancel: ((Throwable?) -> Unit)? = null

    fun resume(value: Any?) {
        delegate.resumeWith(kotlin.Result.success(value))
    }

    fun resumeWithException(e: Throwable) {
        delegate.resumeWith(kotlin.Result.failure(e))
    }

    fun cancel(cause: Throwable?) {
        onCancel?.invoke(cause)
        delegate.resumeWith(kotlin.Result.failure(cause ?: java.util.concurrent.CancellationException()))
    }

    fun invokeOnCancellation(handler: CancelHandler) {
        onCancel = { handler.invoke(it) }
    }

    /** COROUTINE_SUSPENDED: the future's listener resumes the continuation. */
    fun getResult(): Any? = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** Resumes a waiting continuation with a future's outcome. */
class FutureListener(private val future: PendingFuture, private val holder: ContinuationHolder) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            holder.cancel(null)
            return
        }
        try {
            holder.resume(FutureResults.getUninterruptibly(future))
        } catch (e: java.util.concurrent.ExecutionException) {
            holder.resumeWithException(e.cause ?: e)
        }
    }
}

/** Cancels a future when its waiter is cancelled (kind 0). */
class CancelHandler(private val future: Future<*>, val kind: Byte) {
    fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}

object ImmediateExecutor : Executor {
    @JvmField
    val INSTANCE: Executor = this

    override fun execute(command: Runnable) = command.run()
}

object KotlinIntrinsics {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun intercepted(continuation: Continuation<*>): kotlin.coroutines.Continuation<Any?> =
        (continuation as kotlin.coroutines.Continuation<Any?>).intercepted()

    @JvmStatic
    fun intercepted(continuation: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        continuation.intercepted()

    /** Whether [value] is a function of [arity] arguments. */
    @JvmStatic
    fun isFunctionOfArity(arity: Int, value: Any?): Boolean =
        value is kotlin.jvm.internal.FunctionBase<*> && value.arity == arity ||
            arity == 1 && value is Function1<*, *> || arity == 0 && value is Function0<*> || arity == 2 && value is Function2<*, *, *>
}

/** A base of the decompiled keyed ciphers, holding their [key]; its companion logs the login flows' events. */
open class AnalyticsUtils(@JvmField val key: java.security.Key?) {
    companion object {
        fun logEventWithParams(viewModel: LoginViewModel, name: String, params: Map<String, Any?>) = viewModel.trackEvent(name, params)

        fun logEvent(viewModel: LoginViewModel, name: String, params: Map<String, Any?>) = viewModel.trackEvent(name, params)

        fun logEvent(viewModel: LoginViewModel, name: String) = viewModel.trackEvent(name, emptyMap())

        fun logMarker(viewModel: LoginViewModel, tag: String) = viewModel.trackPlainEvent(tag)

        fun logTag(viewModel: LoginViewModel, tag: String) = viewModel.trackPlainEvent(tag)

        fun logFailure(viewModel: LoginViewModel, name: String) = viewModel.trackEvent(name, emptyMap())

        /** The errors every flow handles the same way; true when this one was. */
        suspend fun handleCommonError(viewModel: LoginViewModel, error: ApiError): Boolean = viewModel.handleApiError(error)

        /** A view's parent. */
        @JvmStatic
        fun getParentOrDisjointParent(view: android.view.View): android.view.ViewParent? = view.parent

        @JvmStatic
        fun checkNotMainThread(message: String) {
            check(android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) { message }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String): Any = value ?: throw NullPointerException(message)
    }
}

/** Runs a callable into a task; kind 26 from callAsync. */
class AsyncCallable(private val task: TaskImpl, private val callable: Callable<*>, val kind: Byte, val flag: Boolean) : Runnable {
    override fun run() {
        try {
            task.setResult(callable.call())
        } catch (e: Exception) {
            task.setException(e)
        } catch (t: Throwable) {
            task.setException(RuntimeException(t))
        }
    }
}

object ContextHelpers {
    @JvmStatic
    fun getOpPackageName(context: android.content.Context): String =
        if (android.os.Build.VERSION.SDK_INT >= 29) context.opPackageName else context.packageName
}

object InstanceErrors {
    @JvmStatic
    fun throwCannotCreate(message: String, modelClass: Class<*>, cause: Throwable): Nothing =
        throw RuntimeException(message + modelClass, cause)
}

object LayoutErrors {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** An activity, as the navigation helpers find its parent. */
abstract class ActivityHost : Activity()

/** A Kotlin class reference. */
