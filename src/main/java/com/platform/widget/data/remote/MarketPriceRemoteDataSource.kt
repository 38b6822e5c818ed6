package com.platform.widget.data.remote

import unnamed.ApiResult

interface MarketPriceRemoteDataSource {
    suspend fun getExchangeRates(): ApiResult

    suspend fun getHistoryPeriod(symbol: String, period: String): ApiResult

    suspend fun getMarketChanges(symbol: String): ApiResult
}
