package com.platform.widget.data.mapper

import com.platform.widget.data.WidgetApiConstants
import com.platform.widget.data.dto.AssetPriceDto
import com.platform.widget.data.dto.AssetPriceResponseDto
import com.platform.widget.domain.model.AssetPrice
import com.platform.widget.domain.model.MarketPrices
import com.platform.widget.domain.model.TrendPoint

fun AssetPriceResponseDto.toMarketPrices(
    goldChangePercent: String? = null,
    silverChangePercent: String? = null,
    goldTrendPoints: List<TrendPoint> = emptyList(),
    silverTrendPoints: List<TrendPoint> = emptyList()
): MarketPrices {
    val goldDto = result.firstOrNull { it.baseAsset.equals("GOLD", ignoreCase = true) }
    val silverDto = result.firstOrNull { it.baseAsset.equals(WidgetApiConstants.ASSET_SILVER, ignoreCase = true) }

    return MarketPrices(
        gold = goldDto.toDomainModel("GOLD", goldChangePercent, goldTrendPoints),
        silver = silverDto.toDomainModel(WidgetApiConstants.ASSET_SILVER, silverChangePercent, silverTrendPoints)
    )
}

fun AssetPriceDto?.toDomainModel(
    defaultBaseAsset: String,
    changePercent: String? = null,
    trendPoints: List<TrendPoint> = emptyList()
): AssetPrice {
    // A null DTO still yields an AssetPrice: the rate is "0", the quote asset is empty and the
    // base asset is the caller's default.
    val priceStr = this?.rate ?: "0"
    val formattedPrice = formatPriceWithCommas(priceStr)
    val baseAsset = this?.baseAsset ?: defaultBaseAsset
    val quoteAsset = this?.quoteAsset ?: ""
    val formattedChangePercent = formatChangePercent(changePercent)

    return AssetPrice(
        baseAsset = baseAsset,
        quoteAsset = quoteAsset,
        rate = priceStr,
        changePercent = formattedChangePercent,
        rateFormatted = formattedPrice,
        trendPoints = trendPoints
    )
}

/**
 * Formats a price string by adding thousands separators (commas) to the integer part.
 * e.g., "4136918.26" -> "4,136,918.26"
 */
private fun formatPriceWithCommas(priceStr: String): String {
    // Example: "4136918.26" splits into "4136918" and "26". The integer part reverses to
    // "8196314", chunks as "819,631,4" and reverses back to "4,136,918".
    val parts = priceStr.split(".")
    
    val integerPart = parts[0]
    val reversed = integerPart.reversed()
    val grouped = reversed.chunked(3).joinToString(",")
    val formattedInteger = grouped.reversed()
    
    if (parts.size > 1) {
        return "$formattedInteger.${parts[1]}"
    }
    
    return formattedInteger
}

/**
 * Formats a change percent string for display.
 * Adds "+" prefix for positive values. Negative values already have "-".
 * Examples: "+0.050" -> "+0.05 %", "0.00" -> "0 %"
 */
private fun formatChangePercent(raw: String?): String {
    if (raw.isNullOrBlank()) return ""
    
    // Strips a trailing percent sign and any leading plus, so only an optional minus and digits
    // reach trimTrailingZeros.
    var value = raw.trim().removeSuffix("%").removeSuffix("").trim()
    value = value.trimStart('+')
    value = trimTrailingZeros(value)
    
    // The zero test ignores the sign, so "-0.00" trims to "-0" and is shown as "0 %" rather than
    // "-0 %".
    val numericValue = value.removePrefix("-").toDoubleOrNull()
    val formatted = when {
        numericValue == 0.0 -> "0"
        value.startsWith("-") -> value
        else -> "+$value"
    }
    
    return "$formatted %"
}

/**
 * Drops zeros after the decimal point, and the point itself when nothing remains. For example,
 * "-1.500" becomes "-1.5" and "2.000" becomes "2"; text without a dot is returned unchanged.
 */
private fun trimTrailingZeros(value: String): String {
    if (!value.contains('.')) return value

    val isNegative = value.startsWith("-")
    val prefix = if (isNegative) "-" else ""
    val unsignedValue = value.removePrefix("-")
    val parts = unsignedValue.split('.', limit = 2)
    val integerPart = parts[0]
    val decimalPart = parts.getOrElse(1) { "" }.trimEnd('0')

    return when {
        decimalPart.isEmpty() -> "$prefix$integerPart"
        else -> "$prefix$integerPart.$decimalPart"
    }
}
