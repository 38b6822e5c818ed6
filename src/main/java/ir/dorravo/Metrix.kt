package ir.dorravo

import ir.dorravo.analytics.messaging.MessageChannel
import ir.dorravo.analytics.messaging.RevenueCurrency
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * The Metrix core the facade's tasks run on: the user's profile, the session, and the events and
 * revenues it sends, each as JSON with the user's id and profile, to the collector at the system
 * property `metrix.url`. Without that setting the events are only logged.
 */
object Metrix {
    private val sender = Executors.newSingleThreadExecutor()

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

    fun newEvent(slug: String, attributes: Map<String, Any?>?) = send("event", slug, JSONObject().put("attributes", JSONObject(attributes.orEmpty())))

    fun newRevenue(slug: String, amount: Double, currency: RevenueCurrency) =
        send("revenue", slug, JSONObject().put("amount", amount).put("currency", currency.name))

    private fun send(type: String, slug: String, body: JSONObject) {
        body.put("type", type).put("name", slug).put("userId", userId).put("sessionId", sessionId)
            .put("sessionNumber", sessionNumber).put("user", JSONObject(profile.toMap())).put("time", System.currentTimeMillis())
        val url = System.getProperty("metrix.url")
        if (url == null) {
            android.util.Log.i("Metrix", body.toString())
            return
        }
        sender.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                connection.responseCode
                connection.disconnect()
            } catch (e: java.io.IOException) {
                android.util.Log.w("Metrix", "$type $slug not sent: ${e.message}")
            }
        }
    }
}
