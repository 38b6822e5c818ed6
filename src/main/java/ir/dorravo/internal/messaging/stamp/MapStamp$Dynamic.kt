package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.MoshiUtils

/**
 * A map stamp whose data is collected each time this stamp gets written to json,
 * so `collectStampData` might get called multiple times.
 */
internal abstract class `MapStamp$Dynamic` : MapStamp() {
    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        // Fresh data is collected on each call, so consecutive writes may differ.
        MoshiUtils.writeMap(moshi, writer, collectStampData())
    }
}
