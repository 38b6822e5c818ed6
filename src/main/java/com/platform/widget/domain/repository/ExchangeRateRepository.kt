/*
 * Contract for a suspending fetch of gold market prices wrapped in ApiResult.
 */
package com.platform.widget.domain.repository

import com.platform.widget.domain.model.MarketPrices
import unnamed.ApiResult

interface ExchangeRateRepository {
    suspend fun getGoldPrice(): ApiResult<MarketPrices>
}
