package unnamed

/*
 * Coroutine contexts as the inlined context-folding code builds them: elements by key, an empty
 * context, and a combined one that keeps its interceptor outermost.
 */

/** A set of elements by key. */
interface ExecContext {
    fun get(key: Any?): ExecContextElement?

    fun minusKey(key: Any?): ExecContext

    fun plus(context: ExecContext): ExecContext = when {
        context === EmptyExecContext -> this
        context is ExecContextElement -> minusKey(context.getKey()).let { if (it === EmptyExecContext) context else CombinedExecContext(context, it) }
        else -> if (context.get((this as ExecContextElement).getKey()) != null) context else CombinedExecContext(this, context)
    }
}

/** One element: its own context. */
interface ExecContextElement : ExecContext {
    fun getKey(): Any?

    override fun get(key: Any?): ExecContextElement? = if (getKey() == key) this else null

    override fun minusKey(key: Any?): ExecContext = if (getKey() == key) EmptyExecContext else this
}

/** The interceptor element, kept outermost. */
interface ExecInterceptor : ExecContextElement

/** An element that gives a child coroutine its own copy. */
interface CopyableContextElement : ExecContextElement {
    fun copyForChild(): ExecContextElement
}

object EmptyExecContext : ExecContext {
    override fun get(key: Any?): ExecContextElement? = null

    override fun minusKey(key: Any?): ExecContext = this

    override fun plus(context: ExecContext): ExecContext = context
}

/** [element] over the rest. */
class CombinedExecContext(private val element: ExecContextElement, private val rest: ExecContext) : ExecContext {
    override fun get(key: Any?): ExecContextElement? = element.get(key) ?: rest.get(key)

    override fun plus(context: ExecContext): ExecContext =
        if (context is CombinedExecContext) plus(context.rest).plus(context.element) else super.plus(context)

    override fun minusKey(key: Any?): ExecContext {
        element.get(key)?.let { return rest }
        val remaining = rest.minusKey(key)
        return when {
            remaining === rest -> this
            remaining === EmptyExecContext -> element
            else -> CombinedExecContext(element, remaining)
        }
    }
}
