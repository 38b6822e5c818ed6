package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

/*
 * More Compose internals under the names the decompiled files give them, with only the members
 * those files use.
 */

/** A value the decompiled code types as `sc3` (a draggable state's anchor, a built wrapper); none of its members are read. */
interface sc3

/**
 * The element `ChainUtils.chainWithDefaults` appends to a modifier. Every instance is equal to every
 * other, so a recomposition keeps the node it made.
 */
class DefaultsElement : ModifierNodeElement<DefaultsElement.Node>() {
    class Node : Modifier.Node()

    override fun create(): Node = Node()

    override fun update(node: Node) {
    }

    override fun equals(other: Any?): Boolean = other is DefaultsElement

    override fun hashCode(): Int = DefaultsElement::class.hashCode()
}

object StringHelpers {
    /** The three strings joined, as a generated toString builds one. */
    @JvmStatic
    fun concat(prefix: String, value: String, suffix: String): String = prefix + value + suffix
}

/**
 * A motion duration scale written for Java: its scale factor is [z], and it folds with the decompiled
 * two-argument function type.
 */
interface pe2 : androidx.compose.ui.MotionDurationScale {
    fun z(): Float

    fun fold(initial: Any?, operation: SuspendFunction2): Any?

    override val scaleFactor: Float
        get() = z()

    override val key: kotlin.coroutines.CoroutineContext.Key<*>
        get() = androidx.compose.ui.MotionDurationScale.Key

    @Suppress("UNCHECKED_CAST")
    override fun <R> fold(initial: R, operation: (R, kotlin.coroutines.CoroutineContext.Element) -> R): R =
        fold(initial, object : SuspendFunction2 {
            override fun invoke(p1: Any?, p2: Any?): Any? = operation(p1 as R, p2 as kotlin.coroutines.CoroutineContext.Element)
        }) as R
}

/** What a sheet's scale layer reads of the sheet's state: its draggable state. */
class ScaleController(@JvmField val config: ScaleConfig)

/** A sheet's draggable state as its scale layer reads it: where it is now, and its anchors' bounds. */
class ScaleConfig(@JvmField val measure: OffsetMeasure, private val anchorBounds: AnchorBounds) {
    fun bounds(): AnchorBounds = anchorBounds
}

/** A draggable state's current offset. */
fun interface OffsetMeasure {
    fun current(): Float
}

/** The largest of a draggable state's anchors. */
fun interface AnchorBounds {
    fun max(): Float
}

/**
 * A view's floating text toolbar as its effects drive it: the view it shows on, its action mode while
 * it shows, and the observer of the state it reads.
 */
class ActionOwner(@JvmField val view: android.view.View, @JvmField val controller: StateObserverHandle) {
    @JvmField
    var actionMode: android.view.ActionMode? = null
}

/** A snapshot state observer that a disposable effect starts ([refresh]) and stops. */
class StateObserverHandle(@JvmField val observer: androidx.compose.runtime.snapshots.SnapshotStateObserver) {
    fun refresh() = observer.start()

    fun stop() {
        observer.stop()
        observer.clear()
    }
}

/** Runs an action when a handler takes it from its queue. */
class PostAction(private val action: Action, @JvmField val kind: Byte) : Runnable {
    override fun run() {
        action.invoke()
    }
}

/** How urgent a mutation is: foundation's mutate priority. */
typealias MutationPriority = androidx.compose.foundation.MutatePriority

/** What a tooltip's show releases when it ends: the tooltip state, dismissed. */
interface InputTracker {
    fun release()
}

/** A timeout of kotlinx.coroutines: the time allowed, in milliseconds, and the frame that waits for the block. */
class TimeoutTask(@JvmField val millis: Long, @JvmField val frame: Continuation<*>)
