package com.platform.widget.data.local

import com.platform.widget.domain.model.TrendPoint

fun List<TrendPoint>.encodeTrend(): String {
    return joinToString(separator = ";") { point ->
        formatTrendPoint(point)
    }
}

/** A trend point as the codec stores it, `timestamp:price` (the codec's lambda; ActionDispatcher's kind 23 is its compiled form). */
fun formatTrendPoint(point: TrendPoint): String = "${point.timestamp}:${point.price}"

fun decodeTrend(value: String): List<TrendPoint> {
    return value.split(';').mapNotNull { raw ->
        val parts = raw.split(':', limit = 2)
        TrendPoint(
            timestamp = parts.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null,
            price = parts.getOrNull(1)?.toDoubleOrNull() ?: return@mapNotNull null,
        )
    }
}
