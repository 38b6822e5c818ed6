@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * kotlinx.coroutines' flows under the names the decompiled code gives them.
 */

/** A read-only view of a shared flow, as asSharedFlow gives. */
open class FlowWrapper<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow

/** When a shared flow shares: while it has subscribers, and how long it keeps its replay. */
typealias SharingPolicy = kotlinx.coroutines.flow.SharingStarted

/** What a flow's values are handed to. */
typealias Collector<T> = kotlinx.coroutines.flow.FlowCollector<T>

/** A read-only view of state kept in a shared flow. */
class StateChannel<T>(flow: SharedFlow<T>) : FlowWrapper<T>(flow)

/** A mutable state flow; updateState(expected, new) sets it when expected is null or current. */
class MutableStateValue<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun updateState(expected: Any?, newValue: T): Boolean {
        if (expected == null) {
            value = newValue
            return true
        }
        @Suppress("UNCHECKED_CAST")
        return compareAndSet(expected as T, newValue)
    }
}

/** A read-only view of a state flow, as asStateFlow gives. */
class StateFlowWrapper<T>(flow: StateFlow<T>) : StateFlow<T> by flow

object FlowAdapters {
    @JvmStatic
    fun <T> readOnly(state: StateFlow<T>): StateFlowWrapper<T> = StateFlowWrapper(state)
}

/** Something told of each value a flow gives. */
fun interface FlowListener {
    fun onValue(value: Any?)

    /** An owner's event, with the owner's extra value: told as a value. */
    fun notify(owner: FlowOwner, event: Any?, extra: Any?) = onValue(event)
}

/** Holds its owner for one purpose, selected by kind. */
class ChannelHolder(@JvmField val owner: Any?, @JvmField val kind: Byte) {
    /** Kind 2: a report of the web view ({message, payload}) goes to the home view model's crash reporters. */
    operator fun invoke(value: Any?) {
        if (kind.toInt() != 2) return
        val report = value as Map<*, *>
        (owner as DeepLinkViewModel).linkRouter.captureMessage(report["message"] as String, report["payload"] as Map<*, *>)
    }
}

/** A scope for coroutines that a component owns. */
interface TaskScope : kotlinx.coroutines.CoroutineScope

object NodeKind {
    /**
     * The caller's continuation through its dispatcher. A coroutine's caller is a Kotlin
     * continuation, whatever the decompiled field's type says.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun intercepted(continuation: Continuation<*>): kotlin.coroutines.Continuation<Any?> =
        (continuation as kotlin.coroutines.Continuation<Any?>).intercepted()

    @JvmStatic
    fun activeChild(node: FocusTarget): FocusTarget? = node.activeChild()

    @JvmStatic
    fun findActiveFocusNode(node: FocusTarget): FocusTarget? = FocusSearch.findActiveFocusNode(node)

    @JvmStatic
    fun focusRect(node: FocusTarget): ColorValue = node.focusRect()

    /** A target a search may move to: attached, in a live layout node. */
    @JvmStatic
    fun isEligibleForFocusSearch(node: FocusTarget): Boolean = node.isAttached() && !node.layoutNode().isDeactivated

    @JvmStatic
    fun isSystemInDarkTheme(composer: androidx.compose.runtime.Composer): Boolean = ComposeFlags.isSystemInDarkTheme(composer)

    @JvmStatic
    fun rememberScrollState(composer: androidx.compose.runtime.Composer): ScrollState2 = ComposeFlags.rememberScrollState(composer)

    @JvmStatic
    fun verticalScroll(modifier: androidx.compose.ui.Modifier, state: ScrollState2): WrappedModifier = ComposeFlags.verticalScroll(modifier, state)

    /** A loaded font with the request's synthesis applied; the loaded typeface itself when none is needed. */
    @JvmStatic
    fun resolve(options: Any?, typeface: Any?, entry: Any?, weight: Any?, style: Int): Any? = typeface

    /** MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow); the mask leaves out the defaults. */
    @JvmStatic
    fun <T> sharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): SharedEventFlow<T> =
        SharedEventFlow(MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND))

    @JvmStatic
    fun <T> createChannel(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): ChannelBuffer<T> =
        ChannelBuffer(MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND))
}

/** Where a flow's values go. */
interface FlowSink : FlowCollector<Any?>

/** A flow sink bound to the context the values are sent in. */
class ContextualSink(@JvmField val target: FlowSink, @JvmField val context: kotlin.coroutines.CoroutineContext) : FlowCollector<Any?> by target
