/*
 * Use case that forwards a gold price request to the repository and returns its ApiResult
 * unchanged.
 */
package com.platform.widget.domain.usecase

import com.platform.widget.domain.repository.ExchangeRateRepository
import com.platform.widget.domain.model.MarketPrices
import unnamed.ApiResult

class GetGoldPriceUseCase(
    private val repository: ExchangeRateRepository,
) {
    suspend operator fun invoke(): ApiResult<MarketPrices> = repository.getGoldPrice()
}
