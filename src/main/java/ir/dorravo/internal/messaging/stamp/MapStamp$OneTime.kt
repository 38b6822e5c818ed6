package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.MoshiUtils

/**
 * A map stamp whose data is collected only once, the first time it is used,
 * and stays the same afterwards.
 */
internal abstract class `MapStamp$OneTime` : MapStamp() {
    /**
     * Cached after first access, so stampData and toJson always return identical values.
     */
    private val parcelData by lazy {
        collectStampData()
    }

    @Suppress("unused")
    val stampData
        get() = parcelData

    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        MoshiUtils.writeMap(moshi, writer, parcelData)
    }
}
