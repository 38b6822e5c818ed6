/*
 * Turns a history-period response into trend points and returns nothing unless the status is "ok".
 * Unparseable prices are skipped. Each remaining point takes the timestamp at its index, falling
 * back to the index when that timestamp is missing or not a long.
 */
package com.platform.widget.data.mapper

import com.platform.widget.data.dto.HistoryPeriodResponseDto
import com.platform.widget.domain.model.TrendPoint
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

fun HistoryPeriodResponseDto.toTrendPoints(): List<TrendPoint> {
    if (!result.status.equals("ok", ignoreCase = true)) return emptyList()

    return result.prices.mapIndexedNotNull { index, price ->
        val value = price.jsonPrimitive.content.toDoubleOrNull()
            ?: return@mapIndexedNotNull null
        TrendPoint(
            timestamp = result.timestamps.getOrNull(index)
                ?.jsonPrimitive?.longOrNull
                ?: index.toLong(),
            price = value,
        )
    }
}
