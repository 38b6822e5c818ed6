package unnamed

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

/*
 * A push message as FCM delivers it: its extras, the data entries taken from them, and the
 * notification part ("gcm.notification.*" extras) when it has one.
 */

class BundleHolder(@JvmField val bundle: Bundle) {
    /** The message FCM hands to the service, read through its extras. */
    constructor(message: RemoteMessage) : this(message.toIntent().extras ?: Bundle())

    @JvmField
    var data: Map<String, String>? = null

    @JvmField
    var notification: NotificationPayload? = null
}

/** A message's data entries, in insertion order. */
class CompactMap(capacity: Int) : LinkedHashMap<String, String>(maxOf(capacity, 1))

/** Reads a message's notification part from its extras: kind 0 the title and body. */
class NotificationExtractor(private val bundle: Bundle, private val kind: Byte) {
    fun text(key: String): String? = bundle.getString(PREFIX + key) ?: bundle.getString(PREFIX_OLD + key)

    companion object {
        const val PREFIX = "gcm.notification."
        const val PREFIX_OLD = "gcm.n."

        /** Whether the extras carry a notification part. */
        @JvmStatic
        fun hasNotification(bundle: Bundle): Boolean = bundle.keySet().any { it.startsWith(PREFIX) || it.startsWith(PREFIX_OLD) }
    }
}

/** A message's notification part: what it shows. */
class NotificationPayload(params: NotificationExtractor) {
    @JvmField
    val title: String? = params.text("title")

    @JvmField
    val body: String? = params.text("body")
}

/** Random numbers, as the notifier draws its notification ids. */
class RandomProvider private constructor() {
    fun nextInt(from: Int, until: Int): Int = kotlin.random.Random.nextInt(from, until)

    companion object {
        @JvmField
        val DEFAULT = RandomProvider()
    }
}
