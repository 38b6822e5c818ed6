package ir.dorravo.internal

import java.util.concurrent.ConcurrentHashMap

/** A state of the Metrix SDK it can't go on from. */
class MetrixException(message: String) : Exception(message)

/** The SDK's components, each registered once under its class when the SDK starts. */
object MetrixInternals {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerComponent(type: Class<T>, component: T) {
        components[type] = component
    }

    fun <T : Any> getComponent(type: Class<T>): T? = components[type]?.let(type::cast)
}
