package ir.dorravo.utils

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal object MoshiUtils {
    /** Writes [map] as a JSON object, each value by the adapter for its runtime type. */
    fun writeMap(moshi: Moshi, writer: JsonWriter, map: Map<String, Any?>) {
        moshi.adapter(Any::class.java).toJson(writer, map)
    }
}
