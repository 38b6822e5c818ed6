package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What the web page asks of the biometric screen: to turn biometric login on or off. */
enum class RequestKind {
    ACTIVATE,
    DEACTIVATE,
}


/** The biometric event bus, as the activation handler names it. */
typealias ReadyEvent2 = BiometricEventBus

/** How a biometric request ended: done, or why not. */
class BiometricResult(@JvmField val success: Boolean, @JvmField val message: String?)

/** The app's sign-in repository: the API its requests go through. */
class AuthRepository(@JvmField val api: AppService) {
    val apiClient: AppService get() = api

    /** The events marked (by key) while the app runs, with their mark. */
    val marks = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun mark(key: String, value: Boolean) {
        marks[key] = value
    }
}

/** The remote configuration: its updates, as they arrive. */
class ConfigSource {
    private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    @JvmField
    val updates: SharedFlow<Any?> = flow

    fun publish(update: Any?) {
        flow.tryEmit(update)
    }
}
