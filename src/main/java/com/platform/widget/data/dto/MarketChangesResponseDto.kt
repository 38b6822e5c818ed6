/*
 * Holds a decoded market-changes payload: a status from JSON key "s" plus daily, weekly, monthly
 * and yearly values as strings.
 */
package com.platform.widget.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string instead of failing.
 */
@Serializable
data class MarketChangesResponseDto(
    @SerialName("s") val status: String = "",
    val daily: String = "",
    val weekly: String = "",
    val monthly: String = "",
    val yearly: String = "",
)
