package ir.dorravo

import ir.dorravo.analytics.messaging.MessageChannel
import ir.dorravo.analytics.messaging.RevenueCurrency
import com.squareup.moshi.Moshi
import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.messaging.PostOffice
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.internal.messaging.message.CustomMessage
import ir.dorravo.internal.messaging.stamp.StampRegistry
import ir.dorravo.messaging.stamps.ApplicationInfoStamp
import java.util.UUID
import unnamed.AppContextHolder

/**
 * The Metrix core the facade's tasks run on: the user's profile, the session, and the events and
 * revenues it hands to its post office as messages, each with the user's id and profile.
 */
object Metrix {
    @JvmStatic
    val userId: String = UUID.randomUUID().toString()

    @JvmStatic
    val sessionId: String = UUID.randomUUID().toString()

    @JvmStatic
    val sessionNumber: Int = 1

    /** The user's profile: custom id, names, contact details and custom attributes. */
    @JvmStatic
    val profile: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

    /** The message channels the user turned off. */
    @JvmStatic
    val disabledChannels: MutableSet<MessageChannel> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private var userIdListener: ((String) -> Unit)? = null

    @JvmStatic
    fun setUserIdListener(listener: (String) -> Unit) {
        userIdListener = listener
        listener(userId)
    }

    @JvmStatic
    fun setUserCustomId(customId: String?) {
        if (customId != null) profile["customId"] = customId
    }

    @JvmStatic
    fun deleteUserCustomId() {
        profile.remove("customId")
    }

    fun setUserAttribute(key: String, value: Any?) {
        profile[key] = value
    }

    fun newEvent(slug: String, attributes: Map<String, Any?>?) = send("event", slug, mapOf("attributes" to attributes.orEmpty()))

    fun newRevenue(slug: String, amount: Double, currency: RevenueCurrency) =
        send("revenue", slug, mapOf("amount" to amount, "currency" to currency.name))

    fun pushTokenReceived(token: String?) = postOffice.deliver { it.pushTokenReceived(token) }

    /** Where messages go; built at the first, with the core component and the app-info stamp. */
    private val postOffice by lazy {
        AppContextHolder.applicationContext?.let { MetrixInternals.registerComponent(CoreComponent::class.java, CoreComponent(it)) }
        PostOffice(Moshi.Builder().build(), StampRegistry().apply { registerStamp(ApplicationInfoStamp) })
    }

    private fun send(type: String, slug: String, fields: Map<String, Any?>) {
        val common = mapOf("name" to slug, "userId" to userId, "sessionId" to sessionId, "sessionNumber" to sessionNumber,
            "user" to profile.toMap(), "time" to System.currentTimeMillis())
        postOffice.deliver { it.newMessage(CustomMessage(type, common + fields), SendPriority.IMMEDIATE) }
    }
}
