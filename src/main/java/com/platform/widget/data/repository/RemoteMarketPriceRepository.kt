package com.platform.widget.data.repository

import com.platform.widget.core.ApiError
import unnamed.ApiResult
import unnamed.ApiSuccess
import com.platform.widget.core.ResultHelpers
import com.platform.widget.data.dto.AssetPriceResponseDto
import com.platform.widget.data.mapper.toMarketPrices
import com.platform.widget.data.mapper.toTrendPoints
import com.platform.widget.data.remote.MarketPriceRemoteDataSource
import com.platform.widget.domain.model.MarketPrices
import com.platform.widget.domain.repository.ExchangeRateRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Combines exchange-rates, market-changes (per asset), and history/period (per asset)
 * for gold and silver into a list of market prices with daily change and trend.
 */
class RemoteMarketPriceRepository(
    private val remoteDataSource: MarketPriceRemoteDataSource
) : ExchangeRateRepository {

    /**
     * Starts all five remote calls before awaiting any, so they run concurrently; the scope
     * returns only after every child finishes, and an exception thrown in one cancels the others
     * and is rethrown here.
     */
    override suspend fun getGoldPrice(): ApiResult<MarketPrices> = coroutineScope {
        val ratesDeferred = async { remoteDataSource.getExchangeRates() }
        val goldChangesDeferred = async {
            remoteDataSource.getMarketChanges("GOLD-IRR")
        }
        val silverChangesDeferred = async {
            remoteDataSource.getMarketChanges("SLVR-IRR")
        }
        // Both history requests use the "DAY" period with the same asset codes as the change
        // requests above.
        val goldHistoryDeferred = async {
            remoteDataSource.getHistoryPeriod(
                "GOLD-IRR",
                "DAY"
            )
        }
        val silverHistoryDeferred = async {
            remoteDataSource.getHistoryPeriod(
                "SLVR-IRR",
                "DAY"
            )
        }
        // Exchange rates are the only required input: an ApiError is returned unchanged and the
        // four other results go unused.
        val ratesResult = ratesDeferred.await()
        if (ratesResult is ApiError) return@coroutineScope ratesResult
        // A result that is neither ApiError nor ApiSuccess ends in NoWhenBranchMatchedException
        // instead of a partial price list.
        val rates = (ratesResult as? ApiSuccess<AssetPriceResponseDto>)?.data
            ?: throw NoWhenBranchMatchedException()
        // The unwrapped value is reduced to its daily field, and null carries through as a null
        // change percent.
        val goldChanges = ResultHelpers.unwrapData(goldChangesDeferred.await()).let { it?.daily }
        val silverChanges = ResultHelpers.unwrapData(silverChangesDeferred.await()).let { it?.daily }
        // A null history becomes an empty trend list, so missing history never blocks the prices.
        val goldHistory = ResultHelpers.unwrapData(goldHistoryDeferred.await())?.let { response ->
            response.toTrendPoints()
        } ?: emptyList()
        val silverHistory = ResultHelpers.unwrapData(silverHistoryDeferred.await())?.let { response ->
            response.toTrendPoints()
        } ?: emptyList()
        ApiSuccess(
            rates.toMarketPrices(
                goldChangePercent = goldChanges,
                silverChangePercent = silverChanges,
                goldTrendPoints = goldHistory,
                silverTrendPoints = silverHistory
            )
        )
    }
}
