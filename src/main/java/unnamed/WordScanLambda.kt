package unnamed

/**
 * Yields every element held by [view]'s backing set, storing the slot index of the element
 * being yielded in [cursor].
 */
internal fun wordScan(view: ElementSetView, cursor: ElementCursor): Iterator<Any?> = iterator {
    val metadata = view.backingSet.metadata
    val lastIndex = metadata.size - 2
    // An array shorter than two words holds no group, so nothing is yielded.
    if (lastIndex < 0) return@iterator
    var i = 0
    while (true) {
        var slot = metadata[i]
        // Skip groups in which every byte is empty or deleted (high bit set).
        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // The last group only has 7 usable slots.
            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until bitCount) {
                if ((slot and 0xFFL) < 0x80L) {
                    // A byte below 0x80 marks a full slot, found at group i, byte j; for example
                    // group 2, byte 3 is slot 19.
                    val index = (i shl 3) + j
                    cursor.current = index
                    yield(view.backingSet.elements[index])
                }
                slot = slot shr 8
            }
            // A short final group means the whole array has been scanned.
            if (bitCount != 8) return@iterator
        }
        if (i == lastIndex) return@iterator
        i++
    }
}
