package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * kotlinx.coroutines' coroutine base: its job in [context], started active or not; a scoped one
 * ([isScoped]) is the caller's own frame, so its failures go to the caller and not to the parent.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class BaseCoroutine(context: ExecutionContext, active: Boolean) : AbstractCoroutine<Any?>(context, true, active) {
    open fun isScoped(): Boolean = false

    override val isScopedCoroutine: Boolean
        get() = isScoped()
}

/** A frame of a suspended call chain: the frame that called it, for stack traces. */
interface CoroutineFrame : CoroutineStackFrame {
    override val callerFrame: CoroutineFrame?

    override fun getStackTraceElement(): StackTraceElement? = null
}
