/*
 * Builds a DataObject from JsonPairs, casting each pair's first element to String as its key.
 */
package ir.dorravo.internal.task

import unnamed.DataEncoder
import unnamed.DataObject
import unnamed.JsonPair

internal inline fun taskDataOf(vararg pairs: JsonPair): DataObject {
    return with(DataEncoder(16.toByte())) {
        pairs.forEach { put(it.first as String, it.second) }
        build()
    }
}
