/*
 * Registers the Android widget components in Koin as singletons, so one updater and one alarm
 * scheduler are shared by both observers. The screen-state observer also receives the network
 * observer itself, so it depends on all three other components.
 */
package com.platform.widget.di

import com.platform.widget.platform.scheduler.GoldPriceAlarmScheduler
import com.platform.widget.platform.scheduler.GoldPriceNetworkObserver
import com.platform.widget.platform.scheduler.GoldPriceScreenStateObserver
import com.platform.widget.platform.update.GoldPriceWidgetUpdater

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * androidContext() only resolves when the Koin application was started with an Android context, so
 * loading this module without one fails on first lookup.
 */
fun platformWidgetModule(): Module = module {
    definePlatformWidgets()
}

private fun Module.definePlatformWidgets() {
    single<GoldPriceWidgetUpdater> {
        // The use case and local data source are resolved by type from widgetDataModule, which
        // widgetModule includes next to this module.
        GoldPriceWidgetUpdater(
            context = androidContext(),
            getGoldPriceUseCase = get(),
            localDataSource = get(),
        )
    }
    single<GoldPriceAlarmScheduler> {
        GoldPriceAlarmScheduler(
            context = androidContext(),
        )
    }
    single<GoldPriceNetworkObserver> {
        GoldPriceNetworkObserver(
            context = androidContext(),
            updater = get(),
            scheduler = get(),
        )
    }
    single<GoldPriceScreenStateObserver> {
        GoldPriceScreenStateObserver(
            context = androidContext(),
            updater = get(),
            scheduler = get(),
            networkObserver = get(),
        )
    }
}
