/*
 * Binds the gold price data layer to its domain interfaces and combines it with the platform
 * widget module into widgetModule.
 */
package com.platform.widget.di

import com.platform.widget.data.local.DataStoreGoldPriceLocalDataSource
import com.platform.widget.data.remote.KtorMarketPriceRemoteDataSource
import com.platform.widget.data.remote.MarketPriceRemoteDataSource
import com.platform.widget.data.repository.RemoteMarketPriceRepository
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.domain.repository.ExchangeRateRepository
import com.platform.widget.domain.usecase.GetGoldPriceUseCase

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val widgetDataModule: Module = module {
    // bind registers this instance under the interface type as well, so
    // get<GoldPriceLocalDataSource>() finds it.
    singleOf(::DataStoreGoldPriceLocalDataSource) { bind<GoldPriceLocalDataSource>() }
    singleOf(::KtorMarketPriceRemoteDataSource) { bind<MarketPriceRemoteDataSource>() }
    singleOf(::RemoteMarketPriceRepository) { bind<ExchangeRateRepository>() }
    // Unlike the shared singletons above, factoryOf builds a new use case on each lookup, filling
    // its constructor parameters by type.
    factoryOf(::GetGoldPriceUseCase)
}

val widgetModule: Module = module {
    includes(widgetDataModule, platformWidgetModule())
}
