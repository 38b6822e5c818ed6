package unnamed

import com.platform.deeplink.model.DeeplinkRequest
import com.platform.notification.model.NotificationPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/** What the notifier tells the app. */
interface NotificationEvent

/** A new push registration token. */
class RegistrationIdEvent(@JvmField val registrationId: String) : NotificationEvent {
    val value: String get() = registrationId

    override fun toString() = "RegistrationId(registrationId=$registrationId)"
}

/** A tapped notification. */
open class NotificationOpened(val notification: NotificationPayload) : NotificationEvent

/** A tapped notification, as the intent handling reports it. */
class NotificationClickEvent(notification: NotificationPayload) : NotificationOpened(notification)

typealias NotificationToken = RegistrationIdEvent

typealias NotificationReceived = NotificationReceivedEvent

val NotificationReceivedEvent.notification: NotificationPayload get() = payload

/** Where notification events meet: listeners emit into it and the app collects it. */
class NotificationHub(@JvmField val scope: CoroutineScope) {
    /** Set once the notifier's listener for this hub is registered. */
    @JvmField
    var registered = false

    @JvmField
    val events = MutableSharedFlow<NotificationEvent>(extraBufferCapacity = 64)
}

/** Registers the hub with the notifier at start. */
class NotificationSetup(@JvmField val hub: NotificationHub)

/** Hands the hub's events to WebEngage. */
class NotificationSync(@JvmField val hub: NotificationHub)

/**
 * The deep-link requests the app opens: DeeplinkHandler puts them in, and the application hands
 * each to the router.
 */
class NotificationEventSource(@JvmField val scope: CoroutineScope) {
    val requests = MutableSharedFlow<DeeplinkRequest>(extraBufferCapacity = 64)

    fun handle(request: DeeplinkRequest) {
        requests.tryEmit(request)
    }
}

/** A scope for long-running work of a root service. */
fun serviceScope(): CoroutineScope = CoroutineScopeRef(SupervisorJob() + Dispatchers.Default)
