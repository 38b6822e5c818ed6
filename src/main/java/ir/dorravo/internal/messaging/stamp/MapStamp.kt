package ir.dorravo.internal.messaging.stamp

/** A stamp whose value is a map of fields, collected by the subclass. */
internal abstract class MapStamp : ParcelStamp() {
    abstract fun collectStampData(): Map<String, Any?>
}
