package unnamed

import androidx.datastore.core.DataStore
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/*
 * Library types and helpers under the short names SessionConfigFetcher gives them, and the session
 * settings it keeps.
 */

/**
 * The session settings: whether sessions are on, their sampling rate and timeout (seconds), how long the settings stay
 * valid ([d], seconds) and when they were stored ([e], seconds).
 */
class pi3(
    @JvmField val sessionsEnabled: Boolean?, @JvmField val samplingRate: Double?, @JvmField val timeoutSeconds: Int?,
    @JvmField val d: Int?, @JvmField val e: Long?,
) {
    constructor(d: Int?, e: Long?) : this(null, null, null, d, e)
}

/** The clock of the session settings. */
class n24 {
    /** A moment, in seconds ([c]). */
    class Time(millis: Long) {
        @JvmField val c: Long = millis / 1000
    }

    companion object {
        @JvmStatic
        fun a(): Time = Time(System.currentTimeMillis())
    }
}

object x94 {
    /** A scope on [context]. */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** coroutineScope: runs [block] in a scope of its own, as a suspend call of the state machine [frame]. */
    @JvmStatic
    fun u(block: suspend (CoroutineScope) -> Any?, frame: kotlin.coroutines.Continuation<Any?>): Any? =
        suspendFrameCall(frame) { kotlinx.coroutines.coroutineScope { block(this) } }
}

object rn0 {
    /** launch with its defaults: [context] and [start] as given. */
    @JvmStatic
    fun z(scope: CoroutineScope, context: CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: suspend (CoroutineScope) -> Any?, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT) { block(this) }
}

object dp1 {
    /** runBlocking: runs [block] on this thread until it is done. */
    @JvmStatic
    fun T(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? = runBlocking(context) { block(this) }
}

/** The fetcher's coroutines: kind 0 keeps every stored settings value in its cache, kind 1 reads the stored one. */
class bk3(private val fetcher: SessionConfigFetcher, completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> fetcher.collectConfig()(scope)
        else -> fetcher.readConfig()(scope)
    }
}

/** An update of the stored settings (kind 4): replaces them with [configs]. */
class kx(private val configs: pi3, completion: Any?, val kind: Byte) : suspend (pi3) -> pi3 {
    override suspend fun invoke(current: pi3): pi3 = configs
}
