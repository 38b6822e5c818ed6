package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CompletableDeferred

/* What MultiCollector's kinds collect into, under the names it gives them. */

/**
 * Kind 0: a text field's input session on [view]; a stylus signal starts handwriting there. Built with a
 * [mode], a serializer cache over the factory [view] (`CodecRegistry`'s): modes 17 and 18 keep what it
 * finds per class in a `ClassValue`, 22 and 23 in a concurrent map; 18 and 23 take the type arguments too.
 */
class StateResult @JvmOverloads constructor(@JvmField val view: Any?, @JvmField val mode: Byte = 0) {
    /** An animatable's run that ended (TimedStateUpdater): its end state, as [view], and why it ended. */
    constructor(endState: androidx.compose.animation.core.AnimationState<*, *>, endReason: androidx.compose.animation.core.AnimationEndReason) : this(endState) {
        this.endReason = endReason
    }

    @JvmField
    var endReason: androidx.compose.animation.core.AnimationEndReason? = null

    fun inputMethodManager(): InputMethodManager = (view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/** Kind 2: a new push token is checked to be one. */
object NullChecks {
    @JvmStatic
    fun handle(value: Any?) {
        checkNotNull(value)
    }
}

/** Kind 2: a tapped notification's link goes to the deep-link handler. */
class DeeplinkForwarder(@JvmField val handler: DeeplinkHandler)

fun DeeplinkHandler.open(link: String) = handleDeeplink(link)

/** Kind 4: a DataStore reloads its data on each update another process made, unless it is closed. */
typealias RefreshableSource = DataStoreCore

typealias SkippedState = Closed

/** Kind 5: what the page asks of biometric login, and the caller waiting for the answer. */
class BiometricRequest(@JvmField val action: AppState, @JvmField val pending: PendingAction)

enum class AppState {
    LOGIN_USING_FACE_ID,
    BIOMETRIC_LOGIN_PIN,
}

typealias ActionResult = BiometricResult

/** A caller's answer: pending until it is completed once. */
class PendingAction(@JvmField val result: CompletableDeferred<ActionResult> = CompletableDeferred()) {
    fun state(): Any = if (result.isActive) waiting else result

    fun complete(value: ActionResult) = result.complete(value)

    private companion object {
        val waiting = PendingState()
    }
}

/**
 * Something still pending: a caller waiting for its answer, or a timed owner's run (ActionDispatcher's
 * kind 22) with its deadline, the last time it saw, its handle, the time it has left and its curve.
 */
class PendingState {
    @JvmField
    var deadline = 0L

    @JvmField
    var lastTime = 0L

    @JvmField
    var handle: Any? = null

    @JvmField
    var remaining = 0L

    @JvmField
    var curve: FloatSeries? = null
}

object LoginCommonUtils {
    /** Biometric (face) login on: a new key registered with the server. */
    suspend fun loginUsingFaceId(vm: DeepLinkViewModel): ActionResult = vm.activateBiometric()

    /** Back to the PIN: biometric login off; the stored [pin] stays the way in. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun loginUsingPin(vm: DeepLinkViewModel, pin: Any): ActionResult = vm.deactivateBiometric()
}

/** Kind 6: a slider whose position follows the values collected. */
class SliderController(@JvmField val position: FloatCell)

fun FloatCell.update(newValue: Float) = setTo(newValue)

/** What the session's subscribers are told: a session of the ordinary kind, or a fallback one. */
enum class RequestCategory {
    GENERAL,
    FALLBACK,
}
