/*
 * Moshi adapter that serializes a Parcel as a JSON object whose fields the parcel writes itself,
 * while any attempt to parse one throws.
 */
package ir.dorravo.internal.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.InvariantError

internal class `Parcel$Adapter`(private val moshi: Moshi) : JsonAdapter<Parcel?>() {
    override fun fromJson(reader: JsonReader): Parcel? {
        throw InvariantError("Parcel Json parsing is not supported")
    }

    override fun toJson(writer: JsonWriter, value: Parcel?) {
        writer.beginObject()
        // A null parcel still produces an empty object, because begin and end are always written.
        value?.writeJson(moshi, writer)
        writer.endObject()
    }
}
