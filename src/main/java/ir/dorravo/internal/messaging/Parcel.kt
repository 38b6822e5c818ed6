package ir.dorravo.internal.messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.messaging.stamp.ParcelStamp

/** What the SDK sends: it writes its own fields into the JSON object that its adapter opens. */
internal abstract class Parcel {
    abstract fun writeJson(moshi: Moshi, writer: JsonWriter)
}

/** A parcel with the stamps registered when it was stamped; each stamp is written under its name. */
internal class StampedParcel(val parcel: Parcel, val stamps: List<ParcelStamp>) : Parcel() {
    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        parcel.writeJson(moshi, writer)
        stamps.forEach {
            writer.name(it.name)
            it.toJson(moshi, writer)
        }
    }
}
