package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import com.platform.deeplink.model.DeeplinkRequest
import kotlinx.coroutines.flow.MutableSharedFlow

/** What DeeplinkHandler reports of each link it opens. */
sealed interface DeeplinkEvent {
    val request: DeeplinkRequest
}

data class DeeplinkOpened(override val request: DeeplinkRequest) : DeeplinkEvent

data class DeeplinkRouted(override val request: DeeplinkRequest) : DeeplinkEvent

/**
 * What DeeplinkHandler works with: the allowed schemes, the channel its events go to, and the
 * handler each accepted request is given to.
 */
open class DeeplinkDispatcher(@JvmField val requestHandler: NotificationEventSource = NotificationEventSource(serviceScope())) {
    @JvmField
    val channel = ChannelBuffer<DeeplinkEvent>(MutableSharedFlow(extraBufferCapacity = 64))

    companion object {
        /** Captures a link's scheme, the part before its first ":". */
        @JvmField
        val SCHEME_REGEX = Regex("^([A-Za-z][A-Za-z0-9+.-]*):")

        @JvmField
        val ALLOWED_SCHEMES: Set<String> = setOf("https", "http", "appscheme")
    }
}

/** A shared flow that can also be offered to as a channel is. */
open class SharedEventFlow<T>(private val flow: MutableSharedFlow<T>) : MutableSharedFlow<T> by flow {
    fun trySend(value: T): Boolean = flow.tryEmit(value)

    /** Offers [value] without suspending; a full buffer drops it. */
    fun send(value: T): Boolean = trySend(value)
}

class ChannelBuffer<T>(flow: MutableSharedFlow<T>) : SharedEventFlow<T>(flow) {
    /** emit, from a state-machine frame: the frame resumes once the value is taken. */
    fun emit(value: T, frame: Continuation<*>): Any? {
        val block: suspend () -> Unit = { emit(value) }
        return block.startCoroutineUninterceptedOrReturn(DualContinuation(frame))
    }

    companion object {
        /** The signal a buffer is sent to ask its screen to refresh. */
        @JvmField
        val INSTANCE = Any()
    }
}

/** Kotlin's Regex.find and its result, as the decompiled code calls them. */
object RegexMatcher {
    @JvmStatic
    fun findFirst(regex: Regex, input: CharSequence): RegexMatch? = regex.find(input)?.let(::RegexMatch)
}

class RegexMatch(private val result: MatchResult) {
    /** The match a java.util.regex.Matcher just found in [input]. */
    constructor(matcher: java.util.regex.Matcher, input: CharSequence) :
        this(Regex(matcher.pattern().pattern()).find(input, matcher.start())!!)

    fun getGroupValues(): MatchGroupList = MatchGroupList(result.groupValues)
}

class MatchGroupList(values: List<String>) : List<String> by values
