package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Returns a two-argument handler that ignores its arguments and passes the value
 * currently held by [holder] to [action].
 */
internal fun <A, B, T> runOnHeldValue(
    holder: ValueHolder<T>,
    action: suspend (T) -> Unit,
): suspend (A, B) -> Unit = { _, _ -> action(holder.value) }

/** Emits an [IoErrorState] for I/O failures and rethrows every other error. */
internal val catchIoError: suspend FlowCollector<in IoErrorState>.(Throwable) -> Unit = { cause ->
    if (cause !is IOException) throw cause
    emit(IoErrorState(true))
}
