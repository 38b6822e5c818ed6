package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.MoshiUtils

/**
 * A list stamp whose data is collected each time this stamp gets written to json,
 * so `collectStampData` might get called multiple times.
 */
internal abstract class `ListStamp$Dynamic` : ListStamp() {
    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginArray()
        // Data is collected again on every write, so two serializations of the same parcel may
        // differ.
        collectStampData().forEach {
            MoshiUtils.writeMap(moshi, writer, it)
        }
        writer.endArray()
    }
}
