/*
 * One price sample at a given timestamp in an asset's trend list.
 */
package com.platform.widget.domain.model

data class TrendPoint(
    val timestamp: Long,
    val price: Double,
)
