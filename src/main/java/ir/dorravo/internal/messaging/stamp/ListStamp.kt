package ir.dorravo.internal.messaging.stamp

/** A stamp whose value is a list of maps, collected by the subclass. */
internal abstract class ListStamp : ParcelStamp() {
    abstract fun collectStampData(): List<Map<String, Any?>>
}
