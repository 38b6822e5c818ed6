/*
 * Checks a new message against the store's id set and per-type pending count, then wraps it as a
 * stored message, records it and raises the send-priority signal. All of this state sits on the
 * post office's store, and push tokens take the same path at immediate priority.
 */
package ir.dorravo.internal.messaging.message

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.FCMToken
import ir.dorravo.internal.messaging.PostOffice
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.internal.messaging.SendPriorityEvent
import ir.dorravo.utils.common.millis
import unnamed.JsonPair

/**
 * The gateway to feed new [Message]s into the message store of the [PostOffice].
 *
 * Messages with a duplicate id are rejected, as are messages of a type which already has
 * too many pending messages.
 */
internal class MessageCourier(
    private val postOffice: PostOffice
) {
    fun newMessage(message: Message, sendPriority: SendPriority, signed: Boolean = false) {
        with(postOffice.store) {
            if (message.id in messageIds) {
                Mlog.error("EventStore", "Attempted to store message with duplicate id", JsonPair("Message", messageAdapter.toJson(message)))
                return
            }
            // A type with no count is treated as zero, and the limit comes from config with a
            // default of 1000, so with 1000 already pending the next one is dropped.
            if ((typeCounts[message.type] ?: 0) >= config.getInteger("maxPendingMessagesPerType", 1000)) {
                Mlog.warn
                    .message("Ignoring message with type ${message.type}, too many messages of this type are already pending")
                    .withTag("EventStore")
                    .withData("Pending Count", typeCounts[message.type])
                    .aggregate("message_type_limit", millis(500L), PendingLimitCallback(message, this))
                    .log()
                return
            }
            StoredMessage(message, sendPriority, signed).also {
                pendingMessages.add(it)
                messageIds.add(message.id)
                onMessageStored.accept(MessageStoredEvent(it))
                // The type count only goes up after the message is added and the stored event is
                // emitted.
                val count = typeCounts[message.type] ?: 0
                typeCounts[message.type] = count + 1
            }
            // Only accepted messages reach this signal, since both rejections return early.
            postOffice.sendPriorityEvents.accept(SendPriorityEvent(sendPriority))
        }
    }

    fun pushTokenReceived(token: String?) {
        // A null or empty token creates no message.
        token?.takeIf { it.isNotEmpty() }?.let {
            newMessage(FCMToken(it), SendPriority.IMMEDIATE)
        }
    }
}
