@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.ScrollCaptureSession
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.Velocity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.Orientation

/*
 * Library types under the short names WidgetCoroutine, CoroutineTask and ScopedAction give them, and
 * the members they call under one-letter names.
 */

/** A text field's decorator (foundation's TextFieldDecorator), whose decoration [b] ScopedAction, its restart lambda, runs again. */
abstract class tw : TextFieldDecorator {
    @Composable
    fun b(innerTextField: Action) = Decoration { innerTextField() }
}

/** A function of two arguments: a suspend lambda's receiver and its continuation, or a restart lambda's composer and changed flags. */
interface sd1 : TwoArgFunction

/**
 * A suspend lambda of [arity] arguments written as a state machine: each call runs a fresh frame
 * that [create] makes, and resuming the frame runs invokeSuspend again and hands what it returns to
 * [completion].
 */
abstract class fv3(@JvmField val arity: Int, @JvmField val completion: ug0?) : ug0 {
    abstract fun create(value: Any?, completion: ug0): ug0

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { ResultFailures.failure(it) } ?: result.getOrNull()
        val outcome = try {
            invokeSuspend(raw)
        } catch (e: Throwable) {
            completion?.resumeWith(kotlin.Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(kotlin.Result.success(outcome))
    }
}

/** Runs [block] as a suspend call of the state machine [frame]: its result, or COROUTINE_SUSPENDED with [frame] resumed later. */
fun suspendFrameCall(frame: Continuation<Any?>, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(frame)

/** Kotlin's Unit. */
object i84 {
    @JvmField val a: Unit = Unit
}

/** Kotlin's Result checks: [H] throws the failure a raw result holds. */
object os1 {

    // The app's texts: a a title, b body text, c a label; each (modifier, text, style, color, textAlign, composer, changed, default).



}

/**
 * The placement of a spaced arrangement's items (kind 2: from the start); its companion throws a failed
 * check's IllegalStateException ([g]) and logs a warning ([m]).
 */
class t6(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic
        fun g(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun m(message: String) {
            android.util.Log.w("ComposeUiUtils", message)
        }
    }
}

/** Kotlin's Intrinsics: a call returning Nothing came back ([o]); a when matched no branch ([b]). */
object gk1 {
    @JvmStatic
    fun o(): Nothing = throw KotlinNothingValueException()

    @JvmStatic
    fun b(): Nothing = throw NoWhenBranchMatchedException()

    /** checkNotNull's failure: a NullPointerException with the message. */
    @JvmStatic
    fun v(message: String): Nothing = throw NullPointerException(message)
}

// The legacy text input adapter's session (kind 0).

/**
 * The legacy text input adapter's input method session in [session]: a request on the node's view,
 * set up by [initializeRequest], kept as the adapter's current request while the input method runs.
 */
internal class ac(
    private val session: PlatformTextInputSession,
    private val initializeRequest: ed1,
    private val adapter: AndroidLegacyPlatformTextInputServiceAdapter,
    private val node: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val view = session.view
        val request = LegacyTextInputMethodRequest(view, { matrix ->
            val coordinates = node.layoutCoordinates
            if (coordinates != null && coordinates.isAttached) {
                coordinates.findRootCoordinates().transformToScreen(matrix)
            }
        }, InputMethodManagerImpl(view))
        initializeRequest(request)
        adapterRequest.set(adapter, request)
        try {
            session.startInputMethod(request)
        } finally {
            adapterRequest.set(adapter, null)
        }
    }

    private companion object {
        val adapterRequest = AndroidLegacyPlatformTextInputServiceAdapter::class.java.getDeclaredField("currentRequest").apply { isAccessible = true }
    }
}

// An animated value's animation to its target (kind 1).

/** The animatable's target, as a state. */
val Animatable<Any?, AnimationVector>.e: State<Any?> get() = derivedStateOf { targetValue }

/** The animatable's current value. */
fun Animatable<Any?, AnimationVector>.d(): Any? = value

// Scroll capture's image request (kind 2).

/** The callback's image request over [bounds]: the area captured, as a suspend call of [frame]. */
internal fun ComposeScrollCaptureCallback.a(session: ScrollCaptureSession, bounds: IntRect, frame: Continuation<Any?>): Any? =
    imageRequest.invoke(this, session, bounds, frame)

private val imageRequest = ComposeScrollCaptureCallback::class.java.getDeclaredMethod(
    "onScrollCaptureImageRequest", ScrollCaptureSession::class.java, IntRect::class.java, Continuation::class.java,
).apply { isAccessible = true }

object is1 {
    @JvmStatic
    fun J(bounds: IntRect): android.graphics.Rect = bounds.toAndroidRect()

    // The app's bordered text field.
    @JvmStatic
    fun a(
        value: String?, onValueChange: (Any?) -> Any?, modifier: androidx.compose.ui.Modifier?, readOnly: Boolean, isError: Boolean, errorText: String?,
        label: Any?, placeholder: Any?, keyboardOptions: KeyboardOptions2?, isPassword: Boolean, singleLineOff: Boolean,
        keyboardActions: KeyboardActions2?, trailing: Any?, enabledOff: Boolean, minLines: Int, maxLength: Int?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = TextFields.OutlinedInput(
        value, onValueChange, modifier, readOnly, isError, errorText, label, placeholder, keyboardOptions, isPassword, singleLineOff,
        keyboardActions, trailing, enabledOff, minLines, maxLength, composer, changed, changed1, changed2, default,
    )
}

// A drag's events (kinds 3 to 5).

var RunnableHolder.a: Any?
    get() = value
    set(value) {
        this.value = value
    }

/** The node's channel of drag events, while it listens for them. */
@Suppress("UNCHECKED_CAST")
internal val DragGestureNode.g: Channel<DragEvent>? get() = dragChannel.get(this) as Channel<DragEvent>?

private val dragChannel = DragGestureNode::class.java.getDeclaredField("channel").apply { isAccessible = true }

/** Channel.receive, as a suspend call of [frame]. */
internal fun Channel<DragEvent>.k(frame: Continuation<Any?>): Any? = suspendFrameCall(frame) { receive() }

/** The node's callback when a drag stops, given the velocity along its orientation. */
@Suppress("UNCHECKED_CAST")
internal val DraggableNode.y: suspend CoroutineScope.(Float) -> Unit get() = dragStopped.get(this) as suspend CoroutineScope.(Float) -> Unit

private val dragStopped = DraggableNode::class.java.getDeclaredField("onDragStopped").apply { isAccessible = true }

/** Runs the stopped-drag callback in [scope] with [speed], as a suspend call of [frame]. */
fun (suspend CoroutineScope.(Float) -> Unit).invoke(scope: CoroutineScope, speed: Float, frame: Continuation<Any?>): Any? =
    suspendFrameCall(frame) { this(scope, speed) }

/** Each delta of a drag, dragged by along [orientation] in [scope]. */
internal class n(private val scope: DragScope, private val node: DraggableNode, private val orientation: Orientation) : ed1 {
    override fun invoke(p1: Any?): Any? {
        val delta = (p1 as DragEvent.DragDelta).delta
        scope.dragBy(if (orientation == Orientation.Vertical) delta.y else delta.x)
        return Unit
    }
}

/** The velocity a drag stopped with. */
internal val DragEvent.DragStopped.a: Velocity get() = velocity

// A shared flow's sharing (kind 6).

/** Compare-and-set of the state's value. */
@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.h(expect: Any?, update: Any?): Boolean = (this as MutableStateFlow<Any?>).compareAndSet(expect, update)

/** Sets the state's value to [update]: unconditionally when [expect] is null. */
@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.j(expect: Any?, update: Any?): Boolean {
    val state = this as MutableStateFlow<Any?>
    if (expect == null) {
        state.value = update
        return true
    }
    return state.compareAndSet(expect, update)
}

/** Flow.collect into [collector], as a suspend call of [frame]. */
@Suppress("UNCHECKED_CAST")
fun Flow<*>.collect(collector: Any?, frame: Continuation<Any?>): Any? =
    suspendFrameCall(frame) { (this as Flow<Any?>).collect(collector as FlowCollector<Any?>) }

/** kotlinx.coroutines' marker of a shared flow without an initial value. */
object d64 {
    @JvmField val f: Any = kotlinx.coroutines.flow.NO_VALUE
}

// Tap and press detection (kind 10).

/** awaitEachGesture, as a suspend call of [frame]. */
object hk4 {
    @JvmStatic
    internal fun k(scope: PointerInputScope, block: nx3, frame: Continuation<Any?>): Any? =
        suspendFrameCall(frame) { scope.awaitEachGesture(block.gesture) }

    // Padding, background, border and shape.
    @JvmStatic
    fun C(modifier: androidx.compose.ui.Modifier, padding: androidx.compose.foundation.layout.PaddingValues): WrappedModifier =
        WrappedModifier.of(WrappedModifier.unwrap(modifier).padding(padding))





    /** Constraints packed from their four bounds. */
    @JvmStatic
    fun s(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight).value
}

/**
 * One tap gesture: the press starts at the first down, the press scope is released when the pointer
 * goes up (and [onTap] runs) or cancelled when the gesture is.
 */
internal class nx3(
    private val scope: CoroutineScope,
    private val pressScope: PressGestureScopeImpl,
    private val onPress: (suspend PressGestureScope.(Offset) -> Unit),
    private val onTap: ed1?,
    completion: Any?,
) {
    val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        scope.launch { pressScope.reset() }
        val down = awaitFirstDown()
        down.consume()
        scope.launch { onPress(pressScope, down.position) }
        val up = waitForUpOrCancellation()
        if (up == null) {
            scope.launch { pressScope.cancel() }
        } else {
            up.consume()
            scope.launch { pressScope.release() }
            onTap?.invoke(up.position)
        }
    }
}

// The window's recomposer (the last kind).

/** The recomposer's effect context. */
val Recomposer.y: CoroutineContext get() = effectCoroutineContext

/** Recomposer.runRecomposeAndApplyChanges, as a suspend call of [frame]. */
fun Recomposer.O(frame: Continuation<Any?>): Any? = suspendFrameCall(frame) { runRecomposeAndApplyChanges() }

/** Lifecycle.removeObserver. */
fun Lifecycle.b(observer: LifecycleObserver) = removeObserver(observer)

/** Holds the scope the window's effects run in. */
class qe2 {
    @JvmField var b: CoroutineScope? = null
}

// Home's battery-exemption check (kind 11) and a flag and message set in the auth screens' state (kind 9).

typealias ScreenModel = LoginViewModel

typealias ScreenState = AuthState

typealias WidgetSettings = PersistService

fun AuthState.Companion.copyWith(
    state: AuthState, screen: AuthScreen?, phone: String?, referralCode: String?, username: String?, dialogVisible: Boolean,
    notice: AuthNotice?, showPreferences: Boolean, isLoading: Boolean, sheetItems: SelectionState?, tempToken: String?,
    otpToken: String?, showSheet: Boolean, errorMessage: String?, hasError: Boolean, showErrorDialog: Boolean, showError: Boolean,
    isCodeInvalid: Boolean, isLimitReached: Boolean, showBiometricSetup: Boolean, lastSession: String?, biometricEnabled: Boolean,
    otpLength: Int, dialogText: String?, mask: Int,
) = copyMasked(
    state, screen, phone, referralCode, username, dialogVisible, notice, showPreferences, isLoading, sheetItems, tempToken, otpToken,
    showSheet, errorMessage, hasError, showErrorDialog, showError, isCodeInvalid, isLimitReached, showBiometricSetup, lastSession,
    biometricEnabled, otpLength, dialogText, mask,
)

// Screen events collected for as long as the screen shows (kinds 7 and 8). No code starts these
// kinds, and what the screens do with each event appears nowhere, so their collectors keep only
// what they are given.

/** The flow a read-only shared flow reads from (kotlinx.coroutines' ReadonlySharedFlow.flow, here the flow itself). */
val SharedFlow<Any?>.a: SharedFlow<Any?> get() = this

/** A screen model whose events [c] are collected. */
interface ze4 {
    val c: SharedFlow<Any?>
}

/** A source of events [o], when it has any. */
interface dj1 {
    val o: SharedFlow<Any?>?
}

/** What a screen's event collector is given besides the events. */
interface wo

/** The navigator a screen's events move. */
interface ip3

/** What a source's event collector is given besides the events. */
interface fw2

/** The collector of a screen's events (kind 4). */
class d7(@JvmField val handler: wo, @JvmField val navigator: ip3, @JvmField val source: dj1, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}

/** The collector of a source's events into two states (kind 3). */
class c60(@JvmField val handler: fw2, @JvmField val source: dj1, @JvmField val first: MutableState<Any?>, @JvmField val second: MutableState<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
