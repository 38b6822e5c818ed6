package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' builders as the decompiled code calls them: Java passes every argument,
 * with a mask whose bit 1 leaves the context and bit 2 the start mode at their defaults.
 */
object CoroutineLauncher {
    /** Resumes [continuation] with [result] through its dispatcher, unless its job was cancelled. */
    @JvmStatic
    fun resumeCancellable(continuation: kotlin.coroutines.Continuation<Any?>, result: Any?) = StateResults.resumeCancellable(continuation, result)

    /** The stack trace of cancellations that carry none. */
    @JvmField
    val EMPTY_STACK: Array<StackTraceElement> = StackTraces.EMPTY

    @JvmStatic
    @JvmName("launchSuspend")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    /**
     * Launches a suspend lambda given as its JVM shape: invoke(scope, continuation), which returns
     * its result or COROUTINE_SUSPENDED and resumes the continuation later.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        defaults: Int,
    ): Job {
        @Suppress("UNCHECKED_CAST")
        val lambda = block as (Any?, Any?) -> Any?
        return launch(scope, context, start, { awaitStateMachine<Any?> { k -> lambda(this, k) } }, defaults)
    }

    @JvmStatic
    fun <T> createStateFlow(value: T): StateFlowImpl<T> = StateFlowImpl(value)

    /** MutableStateFlow(value). */
    @JvmStatic
    fun <T> stateOf(value: T): MutableStateValue<T> = MutableStateValue(value)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}

/** The application's coroutine scope. */
class CoroutineScopeRef(override val coroutineContext: CoroutineContext) : TaskScope

object ScopeFactory {
    /** Like kotlinx's CoroutineScope(context): a Job is added when the context has none. */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScopeRef =
        CoroutineScopeRef(if (context[Job] != null) context else context + Job())
}

object ContextCombiner {
    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}

object DispatcherProvider {
    @JvmField
    val background: CoroutineContext = kotlinx.coroutines.Dispatchers.Default
}

object KClassResolver {
    @JvmStatic
    fun of(type: Class<*>): kotlin.reflect.KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type)
}

object ListUtils {
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.asList()
}

object SetUtils {
    /** A new set holding the elements of [set] and then [element]. */
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = set + element
}

object KotlinChecks {
    @JvmStatic
    fun throwUninitialized(name: String): Nothing =
        throw kotlin.UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
