/*
 * Checks that trend points survive encodeTrend followed by decodeTrend unchanged, and that
 * decoding drops malformed entries.
 */
package com.platform.widget.data.local

import com.platform.widget.domain.model.TrendPoint
import org.junit.Assert.assertEquals
import org.junit.Test

class TrendCodecTest {
    @Test
    fun cachedTrendDecodesToWhatWasStoredAndSkipsBrokenPoints() {
        val points = listOf(TrendPoint(1_700_000_000_000, 4_250_000.5), TrendPoint(1_700_000_060_000, 4_251_000.0))
        assertEquals(points, decodeTrend(points.encodeTrend()))
        // Of the three entries only "5:2.0" parses, so one point survives, and an empty string
        // gives an empty list.
        assertEquals(listOf(TrendPoint(5, 2.0)), decodeTrend("x:1;5:2.0;7:"))
        assertEquals(emptyList<TrendPoint>(), decodeTrend(""))
    }
}
