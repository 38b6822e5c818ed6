package ir.dorravo.internal.messaging.message

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.messaging.EventStore
import ir.dorravo.internal.messaging.Parcel
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.internal.log.Mlog
import java.util.UUID

/** What the SDK sends: an id of its own, a type, and the fields of its kind. */
internal abstract class Message(val type: String) : Parcel() {
    val id: String = UUID.randomUUID().toString()

    final override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        writer.name("id").value(id)
        writer.name("type").value(type)
        writeFields(moshi, writer)
    }

    abstract fun writeFields(moshi: Moshi, writer: JsonWriter)
}

/** An event or a revenue, with the fields the collector takes. */
internal class CustomMessage(type: String, private val fields: Map<String, Any?>) : Message(type) {
    override fun writeFields(moshi: Moshi, writer: JsonWriter) = fields.forEach { (key, value) ->
        writer.name(key)
        writer.jsonValue(value)
    }
}

/** A message in the store, waiting to be sent. */
internal class StoredMessage(val message: Message, val sendPriority: SendPriority, val signed: Boolean)

internal class MessageStoredEvent(val storedMessage: StoredMessage)

/** Fills the one warning for the messages of a type turned away within its aggregation time. */
internal class PendingLimitCallback(private val message: Message, private val store: EventStore) : (Mlog.LogEntry, Int) -> Unit {
    override fun invoke(entry: Mlog.LogEntry, count: Int) {
        entry.message("Ignored $count messages with type ${message.type}, too many messages of this type are already pending")
            .withData("Pending Count", store.typeCounts[message.type])
    }
}
