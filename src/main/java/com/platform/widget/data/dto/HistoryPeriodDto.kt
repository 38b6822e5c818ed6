/*
 * Holds a price history series decoded from JSON keys s, h and t, with each entry kept as a raw
 * JsonElement.
 */
package com.platform.widget.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class HistoryPeriodDto(
    @SerialName("s") val status: String = "",
    @SerialName("h") val prices: List<JsonElement> = listOf(),
    @SerialName("t") val timestamps: List<JsonElement> = listOf()
)
