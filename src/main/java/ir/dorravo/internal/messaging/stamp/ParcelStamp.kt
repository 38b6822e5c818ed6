package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal sealed class ParcelStamp {
    /**
     * Name of this stamp, used as its key in the [StampRegistry].
     */
    abstract val name: String

    /**
     * Writes only this stamp's value, and the subclasses here emit it as an array or a map.
     */
    abstract fun toJson(moshi: Moshi, writer: JsonWriter)

}
