package ir.dorravo.internal.messaging.stamp

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.Parcel
import ir.dorravo.internal.messaging.StampedParcel
import unnamed.JsonPair

internal class StampRegistry(
) {
    /**
     * Insertion order decides stamp order, and a repeated name replaces the earlier stamp but
     * keeps its position.
     */
    val stamps = LinkedHashMap<String, ParcelStamp>()

    /**
     * Add a new stamp to the stamp registry, allowing it to stamp new parcels
     */
    fun registerStamp(stamp: ParcelStamp): ParcelStamp? = stamps.put(stamp.name, stamp)

    /**
     * Add a bunch of stamps to the stamp registry, allowing them to stamp new parcels
     */
    @Suppress("unused")
    fun registerStamps(stamps: List<ParcelStamp>) = this.stamps.putAll(stamps.associateBy { it.name })

    internal fun stampParcel(parcel: Parcel): StampedParcel {
        // A parcel that is already stamped is returned as is, so stamping twice never nests.
        if (parcel is StampedParcel) return parcel
        Mlog.debug("Messaging", "Creating parcel stamps", JsonPair("Available Stamps", stamps.keys))
        // This copy means stamps registered later do not change this parcel.
        val stamps = stamps.values.toList()
        return StampedParcel(parcel, stamps)
    }
}
