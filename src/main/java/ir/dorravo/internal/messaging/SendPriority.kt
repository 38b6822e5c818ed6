/*
 * Each constant is written to JSON as the lowercase string given by its Moshi name annotation.
 */
package ir.dorravo.internal.messaging

import com.squareup.moshi.Json

/**
 * Represent sending strategy for parcels.
 */
internal enum class SendPriority {
    @Json(name = "whenever")
    WHENEVER,

    @Json(name = "buffer")
    BUFFER,

    @Json(name = "immediate")
    IMMEDIATE,
}
