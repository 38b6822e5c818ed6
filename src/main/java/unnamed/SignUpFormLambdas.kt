package unnamed

import androidx.compose.runtime.Composer as RuntimeComposer

/*
 * The lambdas and restart blocks of the sign-up form's composables (NodeUtils2), and the node,
 * task and view-model shapes its library helpers read.
 */

/** Runs an action (a link or icon tap). */
class ClickLambda(@JvmField val action: () -> Any?, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = action()
}

/** Clears the focus, then runs [onBack]. */
class ToggleLambda(@JvmField val focusHandle: FocusHandle, @JvmField val onBack: () -> Any?, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        focusHandle.clearFocus()
        return onBack()
    }
}

/** A tap on the sign-in prompt: runs the action when it falls on the "sign_in" range. */
class LinkClickLambda(@JvmField val text: AnnotatedText, @JvmField val action: () -> Any?, @JvmField val kind: Byte) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        val offset = p1 as Int
        if (text.text.getStringAnnotations("sign_in", offset, offset).isNotEmpty()) action()
        return Unit
    }
}

/** A saveable state starting at [value]. */
class ValueLambda(@JvmField val value: Any?, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = AppHelpers.wrapInStateHolder(value)
}

/** A saveable state starting empty: kinds 12 (consent) and 13 (expanded) at false, others at null. */
class EmptyStateLambda(@JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = AppHelpers.wrapInStateHolder(if (kind.toInt() == 12 || kind.toInt() == 13) false else null)
}

/** A phone change: kept, its error cleared, and reported. */
class EmailChangeLambda(
    @JvmField val onChange: (Any?) -> Any?, @JvmField val state: MutableValue, @JvmField val errorState: MutableValue, @JvmField val kind: Byte,
) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        state.value = p1
        errorState.value = null
        return onChange(p1)
    }
}

/** The consent box changed: kept, its error cleared, the focus cleared, and reported. */
class ConsentChangeLambda(
    @JvmField val onChange: (Any?) -> Any?, @JvmField val focusHandle: FocusHandle, @JvmField val state: MutableValue,
    @JvmField val errorState: MutableValue, @JvmField val kind: Byte,
) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        state.value = p1
        errorState.value = null
        focusHandle.clearFocus()
        return onChange(p1)
    }
}

class SetStateLambda(@JvmField val state: MutableValue, @JvmField val kind: Byte) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        state.value = p1
        return Unit
    }
}

class ToggleStateLambda(@JvmField val state: MutableValue, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        state.value = state.value != true
        return Unit
    }
}

/**
 * The sign-up button: a blank phone gets the required message, one that isn't a mobile number
 * the invalid message, and an unticked consent its own; with none, [onSubmit] gets the phone, the
 * referral code (when its field is open) and the consent.
 */
class SubmitLambda(
    @JvmField val requiredMessage: String, @JvmField val invalidMessage: String, @JvmField val consentMessage: String,
    @JvmField val onSubmit: (Any?, Any?, Any?) -> Any?, @JvmField val phoneState: MutableValue, @JvmField val phoneErrorState: MutableValue,
    @JvmField val consentState: MutableValue, @JvmField val consentErrorState: MutableValue, @JvmField val expandedState: MutableValue,
    @JvmField val extraState: MutableValue,
) : Action {
    override fun invoke(): Any? {
        val phone = (phoneState.value as String?).orEmpty().trim()
        phoneErrorState.value = when {
            phone.isEmpty() -> requiredMessage
            !PhoneNumbers.isMobile(phone) -> invalidMessage
            else -> null
        }
        consentErrorState.value = if (consentState.value == true) null else consentMessage
        if (phoneErrorState.value == null && consentErrorState.value == null) {
            val referral = if (expandedState.value == true) (extraState.value as String?).orEmpty().trim() else ""
            onSubmit(phone, referral, true)
        }
        return Unit
    }
}

/** Chips to choose from, and which are chosen. */
class ChipData(@JvmField val items: List<String>, @JvmField val selectedIds: Set<String>)

/** The chips of a chip row, each its text. */
class ChipRowContent(@JvmField val data: ChipData) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as RuntimeComposer).compose {
            androidx.compose.foundation.layout.Row {
                data.items.forEach { androidx.compose.foundation.text.BasicText(it) }
            }
        }
        return Unit
    }
}

class RestartCloseButton(
    @JvmField val text: String, @JvmField val level: LogLevel2, @JvmField val modifier: UiModifier, @JvmField val onClick: Callback0, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        NodeUtils2.CloseButton(text, level, modifier, onClick, bridge(composer), flags or 1)
        return Unit
    }
}

/**
 * Restart blocks and content: kind 16 a chip row's restart; kind 11 the text context menu toolbar's restart
 * ([first] the session, [second] the data provider); kind 10 the dropdown menu's items ([first] the data
 * provider, [second] the session).
 */
class RestartLambda private constructor(@JvmField val kind: Byte, @JvmField val flags: Int, private val first: Any?, private val second: Any?) : SlotContent {
    constructor(kind: Byte, flags: Int, modifier: UiModifier, data: ChipData) : this(kind, flags, modifier as Any?, data as Any?)

    constructor(kind: Byte, flags: Int, state: OverlayState, host: OverlayHost) : this(kind, flags, state as Any?, host as Any?)

    constructor(anchor: OverlayAnchor, state: OverlayState, kind: Byte) : this(kind, 0, anchor, state)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind.toInt()) {
            10 -> TextMenus.dropdownItems(first as OverlayAnchor, second as OverlayState, composer as RuntimeComposer)
            11 -> ThemedComposables.renderWithContext(first as OverlayState, second as OverlayHost, bridge(composer), flags or 1)
            else -> NodeUtils2.ChipRow(first as UiModifier, second as ChipData, bridge(composer), flags or 1)
        }
        return Unit
    }
}

class RestartProvideValues(@JvmField val color: Long, @JvmField val style: TextStyleSpec, @JvmField val content: Callback2, @JvmField val flags: Int) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        NodeUtils2.ProvideTextColorAndStyle(color, style, content, bridge(composer), flags or 1)
        return Unit
    }
}

class RestartBackRow(@JvmField val visible: Boolean, @JvmField val onBack: Callback0, @JvmField val flags: Int) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        NodeUtils2.BackRow(visible, onBack, bridge(composer), flags or 1)
        return Unit
    }
}

class RestartSignInPrompt(@JvmField val onSignIn: Callback0, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        NodeUtils2.ForgotPasswordLink(onSignIn, bridge(composer), flags or 1)
        return Unit
    }
}

class RestartSignInForm(
    @JvmField val email: String?, @JvmField val errorText: Boolean, @JvmField val error: Boolean, @JvmField val loginMode: String?,
    @JvmField val submitButtonText: SuspendFunction1, @JvmField val switchToRegister: Callback0, @JvmField val resetLoginError: String?,
    @JvmField val switchLoginMode: SuspendFunction1, @JvmField val clearLoginError: Callback0, @JvmField val googleSignIn: Callback0,
    @JvmField val footer: CoroutineFunction3, @JvmField val showForgotPassword: Boolean, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        NodeUtils2.SignInForm(
            email, errorText, error, loginMode, submitButtonText, switchToRegister, resetLoginError, switchLoginMode, clearLoginError,
            googleSignIn, footer, showForgotPassword, bridge(composer), flags or 1,
        )
        return Unit
    }
}

/** A layout node's modifier chain: its head node and outer node. */
class NodeChain(@JvmField val head: Any?, @JvmField val outer: Any?)

/** A node's semantics: whether they merge their descendants'. */
class SemanticsCache @JvmOverloads constructor(@JvmField val isMergingSemantics: Boolean = false)

interface SemanticsNodeHolder {
    fun getNode(): ModifierNode
}

class NodeSearchResult(@JvmField val node: ModifierNode, @JvmField val merged: Boolean, @JvmField val layoutNode: Any, @JvmField val owner: SemanticsCache)

abstract class OuterModifierNode : ModifierNode()

/** A traversable node: the key its kind is found by. */
interface FieldSource {
    fun getNode(): ModifierNode

    fun traversalKey(): Any?

    fun traverseKey(): Any? = traversalKey()
}

enum class TraversalAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal,
}

interface CoroutineContextBase {
    fun getNode(): ModifierNode
}

/** A slot table's gap buffer: its slots and group stack. */
class GapBuffer(@JvmField val slots: Array<Any?>, @JvmField var size: Int, @JvmField val groupStack: Array<GroupFrame>, @JvmField var stackTop: Int)

class GroupFrame(@JvmField val dataStart: Int)

class RectHolder(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

class RectCopy(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** A Play-services task as awaited: complete, its failure, cancellation and result. */
abstract class TaskHandle {
    @JvmField
    var cancelled = false

    abstract fun isComplete(): Boolean

    abstract fun getException(): Exception?

    abstract fun getResult(): Any?

    abstract fun addOnCompleteListener(executor: java.util.concurrent.Executor, listener: TaskResumeListener)
}

interface ContinuationHandle : kotlin.coroutines.Continuation<Any?>

/** A cancellable continuation the awaiting coroutine suspends on. */
class SuspendHandle(mode: Int, private val delegate: kotlin.coroutines.Continuation<Any?>) {
    private val holder = ContinuationHolder(mode, delegate)

    fun initCancellability() {}

    fun getResult(): Any? = holder.getResult()

    fun resume(value: Any?) = holder.resume(value)

    fun resumeWithException(e: Throwable) = holder.resumeWithException(e)

    fun cancel(cause: Throwable?) = holder.cancel(cause)
}

/** Resumes the awaiting coroutine with the finished task's failure, its cancellation or its result. */
class TaskResumeListener(@JvmField val handle: SuspendHandle, @JvmField val kind: Byte) {
    fun onComplete(task: TaskHandle) {
        val exception = task.getException()
        when {
            exception != null -> handle.resumeWithException(exception)
            task.cancelled -> handle.cancel(null)
            else -> handle.resume(task.getResult())
        }
    }
}

object ExecutorHolder {
    @JvmField
    val DIRECT: java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }
}



/** A measure or intrinsic measure scope as Java measure policies take it. */
interface MeasureScope {
    /** [dp] (a Dp's value) in whole pixels. */
    fun roundToPx(dp: Float): Int
}


/** Per-view state a view tag keeps. */
class ViewTagHolder

/** An owner with default view-model creation extras and factory. */
interface ViewModelExtrasOwner {
    fun getDefaultViewModelCreationExtras(): androidx.lifecycle.viewmodel.CreationExtras

    fun getDefaultViewModelProviderFactory(): ViewModelProviderFactory
}

interface ViewModelProviderFactory

class EmptyCreationExtras private constructor() {
    companion object {
        @JvmField
        val INSTANCE: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
    }
}

object EmptyViewModelFactory : ViewModelProviderFactory

/** JSON settings: kind 2 prints with indentation. */
class JsonConfigLambda(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as kotlinx.serialization.json.JsonBuilder).prettyPrint = kind.toInt() == 2
        return Unit
    }
}
