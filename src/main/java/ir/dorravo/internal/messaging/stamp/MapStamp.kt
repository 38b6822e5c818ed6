package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.MoshiUtils

/** A stamp whose value is a map of fields, collected by the subclass. */
internal abstract class MapStamp : ParcelStamp() {
    abstract fun collectStampData(): Map<String, Any?>

    /**
     * A map stamp whose data is collected only once, the first time it is used,
     * and stays the same afterwards.
     */
    abstract class OneTime : MapStamp() {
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
}
