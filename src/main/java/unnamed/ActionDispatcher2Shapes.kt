@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package unnamed

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.glance.session.InteractiveFrameClock
import androidx.glance.session.Session
import androidx.glance.session.TimeoutOptions
import androidx.glance.session.TimerScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.ktor.client.engine.android.content
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.request.ResponseAdapterAttributeKey
import io.ktor.http.HeadersImpl
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.date.GMTDate
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

/*
 * What ActionDispatcher2's kinds work with: Ktor's Android engine reading a response (0), a text
 * field's input session (1), an infinite transition's frame (4), a scroll step's owner (5), a Glance
 * session's events (6), a dismissable picker (7) and a lifecycle observer (the default kind).
 */

/** Kind 0: Ktor's Android engine's response, read from the connection once the request is sent. */
object AndroidEngineResponses {
    @JvmStatic
    fun receive(
        callContext: CoroutineContext,
        data: HttpRequestData,
        outgoingContent: OutgoingContent,
        requestTime: GMTDate,
        current: HttpURLConnection,
    ): HttpResponseData {
        val responseCode = current.responseCode
        val responseMessage = current.responseMessage
        val statusCode = responseMessage?.let { HttpStatusCode(responseCode, it) } ?: HttpStatusCode.fromValue(responseCode)
        val content = current.content(responseCode, callContext)
        val headerFields: Map<String, List<String>> = current.headerFields
            .mapKeys { it.key?.lowercase(Locale.getDefault()) ?: "" }
            .filter { it.key.isNotBlank() }
        val responseHeaders = HeadersImpl(headerFields)
        // A response adapter the request carries (server-sent events) reads the body instead.
        val responseBody: Any = data.attributes.getOrNull(ResponseAdapterAttributeKey)
            ?.adapt(data, statusCode, responseHeaders, content, outgoingContent, callContext)
            ?: content
        return HttpResponseData(statusCode, requestTime, responseHeaders, HttpProtocolVersion.HTTP_1_1, responseBody, callContext)
    }
}

/** Kind 6: an event a Glance session receives; time runs low, so some is added, and frames go interactive. */
object SessionEvents {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "EXPOSED_PARAMETER_TYPE")
    fun receive(timer: TimerScope, timeouts: TimeoutOptions, session: Session, frameClock: InteractiveFrameClock, event: Any?): Any {
        if (timer.timeLeft < timeouts.additionalTime) {
            timer.addTime(timeouts.additionalTime)
        }
        timer.launch { frameClock.startInteractive() }
        return Unit
    }
}

/** Kind 1's effect has nothing to undo when it leaves. */
class ResultHolder(private val kind: Byte) : DisposableEffectResult {
    override fun dispose() = Unit
}

/**
 * An edit callback: kind 24 applies a text field's edit commands and passes the value on. Kind 7 shows a
 * text context menu ([first] its data provider, [second] the context, [third] its session) over the view given.
 */
open class ComposeWrapperLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Byte,
) : SuspendFunction1, SingleArgFunction {
    /** Kind 7: the toolbar shown, once. */
    private var toolbar: android.view.ActionMode? = null

    /**
     * Kind 24: [first] (the field's processor) applies the commands, the session held in [third]
     * (once it has started) takes the new value, then [second] (the field's value callback) does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        if (kind.toInt() == 7) {
            if (toolbar == null) toolbar = TextMenus.showToolbar(p1 as android.view.View, first as OverlayHost, second as android.content.Context?, third as OverlayState)
            return Unit
        }
        val newValue = (first as DataProcessor).process(p1 as List<*>)
        ((third as RunnableHolder).value as TextInputSession?)?.updateState(null, newValue)
        (second as (TextFieldValue) -> Unit)(newValue)
        return Unit
    }
}

/** Kind 4: an infinite transition's clock: its animations, when it started and whether it runs. */
class TransitionClock {
    @JvmField
    val animations = ListenerList<AnimatedItem>(arrayOfNulls(16))

    @JvmField
    val refreshChildNeeded: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    var startTimeNanos = Long.MIN_VALUE

    @JvmField
    val isRunning: MutableState<Boolean> = mutableStateOf(false)
}

/** One animation of a [TransitionClock]: its value, its animation, and its place in the clock's play time. */
class AnimatedItem(@JvmField val transition: TransitionClock, @JvmField val animation: TargetBasedAnimation<Any?, *>) {
    @JvmField
    val value: MutableState<Any?> = mutableStateOf(animation.initialValue)

    @JvmField
    var isFinished = false

    @JvmField
    var startOnTheNextFrame = true

    @JvmField
    var playTimeNanosOffset = 0L
}

object AnimationClocks {
    /** The duration scale of a coroutine context's animations: 1 unless the context sets one. */
    @JvmStatic
    fun durationScale(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f
}

/** Kind 5: what scrolls a step's delta within a scroll scope and tells what it consumed. */
fun interface ScrollStepOwner {
    fun scrollBy(scope: ScrollScope, delta: Float): Float
}


/** Kind 7: what closes once a choice is made. */
fun interface Dismissable {
    fun dismiss(animated: Boolean)
}

/** The default kind: what its lifecycle observer is given. */
class ObserverOptions

/** Kind 1: keeps the latest lifecycle event of [host] in [state]. */
@Suppress("UNUSED_PARAMETER")
class LifecycleCallback(
    private val host: LifecycleOwner,
    private val context: android.content.Context,
    private val options: ObserverOptions,
    private val state: SettableValue<Any?>,
    private val kind: Byte,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.setValue(event)
    }
}

/** Kind 7: stops [observer] observing [host]'s lifecycle. */
class ObserverDisposer(private val host: LifecycleOwner, private val observer: LifecycleEventObserver, private val kind: Byte) :
    DisposableEffectResult {
    override fun dispose() {
        host.lifecycle.removeObserver(observer)
    }
}
