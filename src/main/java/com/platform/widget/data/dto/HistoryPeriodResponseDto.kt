/*
 * Wraps a history series with a status code and optional error text.
 */
package com.platform.widget.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class HistoryPeriodResponseDto(
    val result: HistoryPeriodDto = HistoryPeriodDto(),
    val statusCode: Int = 0,
    val errors: String? = null
)
