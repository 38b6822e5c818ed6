package ir.dorravo.internal.messaging

import com.squareup.moshi.Moshi
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.internal.messaging.message.MessageCourier
import ir.dorravo.internal.messaging.message.MessageStoredEvent
import ir.dorravo.internal.messaging.message.StoredMessage
import ir.dorravo.internal.messaging.stamp.StampRegistry
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.function.Consumer
import unnamed.JsonPair

internal class SendPriorityEvent(val priority: SendPriority)

/** The app's push token, sent as a message of its own. */
internal class FCMToken(private val token: String) : Message("pushToken") {
    override fun writeFields(moshi: Moshi, writer: com.squareup.moshi.JsonWriter) {
        writer.name("token").value(token)
    }
}

/** The SDK's settings: system properties `metrix.<key>`, else their defaults. */
internal object MetrixConfig {
    fun getInteger(key: String, default: Int): Int = Integer.getInteger("metrix.$key", default)
}

/** The messages not sent yet; guarded by its own lock. */
internal class EventStore(moshi: Moshi) {
    val messageIds = HashSet<String>()
    val typeCounts = HashMap<String, Int>()
    val pendingMessages = ArrayList<StoredMessage>()
    val config = MetrixConfig
    val messageAdapter = `Parcel$Adapter`(moshi)
    val onMessageStored = Consumer<MessageStoredEvent> {
        Mlog.debug("EventStore", "Message stored", JsonPair("Type", it.storedMessage.message.type))
    }
}

/**
 * Sends the stored messages to the collector at the system property `metrix.url`, each as a parcel
 * with the registered stamps: all that are pending, when a message with the immediate priority is
 * stored; the others wait for that. A message that can't be sent stays pending. Without the setting
 * the messages are only logged.
 */
internal class PostOffice(moshi: Moshi, private val stampRegistry: StampRegistry) {
    val store = EventStore(moshi)
    private val courier = MessageCourier(this)
    private val sender = Executors.newSingleThreadExecutor()
    val sendPriorityEvents = Consumer<SendPriorityEvent> {
        if (it.priority == SendPriority.IMMEDIATE) sender.execute(::sendPending)
    }

    /** Hands the courier to [delivery] under the store's lock. */
    fun <T> deliver(delivery: (MessageCourier) -> T): T = synchronized(store) { delivery(courier) }

    private fun sendPending() {
        val url = System.getProperty("metrix.url")
        for (stored in synchronized(store) { store.pendingMessages.toList() }) {
            val body = store.messageAdapter.toJson(stampRegistry.stampParcel(stored.message))
            if (url == null) {
                android.util.Log.i("Metrix", body)
            } else if (!post(url, body)) {
                continue
            }
            synchronized(store) {
                store.pendingMessages.remove(stored)
                store.messageIds.remove(stored.message.id)
                store.typeCounts.computeIfPresent(stored.message.type) { _, count -> count - 1 }
            }
        }
    }

    private fun post(url: String, body: String): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        try {
            connection.outputStream.use { it.write(body.toByteArray()) }
            connection.responseCode in 200..299
        } finally {
            connection.disconnect()
        }
    } catch (e: java.io.IOException) {
        Mlog.error("PostOffice", "Message not sent", e)
        false
    }
}
