/*
 * Declares the suspend network calls for current exchange rates, a symbol's price history over a
 * period and its market changes. Each call returns its DTO wrapped in ApiResult.
 */
package com.platform.widget.data.remote

import com.platform.widget.data.dto.AssetPriceResponseDto
import com.platform.widget.data.dto.HistoryPeriodResponseDto
import com.platform.widget.data.dto.MarketChangesResponseDto
import unnamed.ApiResult

interface MarketPriceRemoteDataSource {
    suspend fun getExchangeRates(): ApiResult<AssetPriceResponseDto>

    suspend fun getHistoryPeriod(symbol: String, period: String): ApiResult<HistoryPeriodResponseDto>

    suspend fun getMarketChanges(symbol: String): ApiResult<MarketChangesResponseDto>
}
