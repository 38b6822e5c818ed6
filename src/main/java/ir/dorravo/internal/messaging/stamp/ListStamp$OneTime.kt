package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.MoshiUtils

/**
 * A list stamp whose data is collected only once, the first time it is used,
 * and stays the same afterwards.
 */
internal abstract class `ListStamp$OneTime` : ListStamp() {
    /**
     * Collected on first access and then cached, so every later write emits exactly the same list.
     */
    private val parcelData by lazy {
        collectStampData()
    }

    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginArray()
        parcelData.forEach {
            MoshiUtils.writeMap(moshi, writer, it)
        }
        writer.endArray()
    }
}
