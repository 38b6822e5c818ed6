package unnamed

import sun.misc.Unsafe
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The JVM's `sun.misc.Unsafe`, read once from its `theUnsafe` field, for field offsets and compare-and-swap. */
object UnsafeAccess {
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}

/**
 * The base of a restricted suspending lambda that builds a fresh copy of itself for each start (its [create]
 * takes the scope as its value).
 */
abstract class RestrictedSequenceLambda(arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) :
    RestrictedFrame(arity, completion) {
    abstract fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>?): kotlin.coroutines.Continuation<Any?>
}

/** The scope of a sequence of paths a recursive listing yields to. */
typealias CoroutineScope2 = SequenceScope<okio.Path>

/** The paths a recursive listing has still to walk. */
typealias PathDeque = kotlin.collections.ArrayDeque<okio.Path>

/**
 * okio's recursive listing step: yields [path] and, when it is a directory, everything below it, to [scope];
 * suspends with [continuation] as its caller while the sequence is paused.
 */
fun ComposeUtils.collectRecursively(
    scope: CoroutineScope2,
    fileSystem: okio.FileSystem,
    stack: PathDeque,
    path: okio.Path,
    followSymlinks: Boolean,
    postorder: Boolean,
    continuation: kotlin.coroutines.Continuation<Any?>,
): Any? {
    val step: suspend CoroutineScope2.() -> Unit = { collectPathsRecursively(fileSystem, stack, path, followSymlinks, postorder) }
    return step.startCoroutineUninterceptedOrReturn(scope, continuation)
}

/**
 * A JSON primitive: its content and whether it was a quoted string. The base of the Java JSON literal, which
 * can't extend kotlinx.serialization's sealed `JsonPrimitive`.
 */
abstract class JsonPrimitive {
    abstract fun getContent(): String

    abstract fun isString(): Boolean

    override fun toString(): String = getContent()
}
