/*
 * Pushes one cached price snapshot to every placed instance of the three price widgets, and
 * reports whether any of them is on a home screen. The presence check asks the platform
 * AppWidgetManager about each provider class. Rendering goes through Glance instead: the snapshot
 * is read once, written into each instance's Glance state, and only then is each widget kind asked
 * to redraw.
 */
package com.platform.widget.platform.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import androidx.glance.appwidget.state.updateAppWidgetState
import com.platform.widget.data.local.writeCachedPrices
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.domain.model.CachedWidgetPrices
import com.platform.widget.domain.model.withResolvedRefresh
import com.platform.widget.platform.provider.BaseGoldPriceWidgetProvider
import com.platform.widget.platform.provider.GoldPriceHorizontalWidgetProvider
import com.platform.widget.platform.provider.GoldPriceWidgetProvider
import com.platform.widget.platform.provider.SilverPriceWidgetProvider
import com.platform.widget.presentation.glance.GoldPriceGlanceWidget
import com.platform.widget.presentation.glance.GoldPriceHorizontalGlanceWidget
import com.platform.widget.presentation.glance.SilverPriceGlanceWidget

/**
 * Provider components queried by the presence check; a widget kind left out here is never reported
 * as active.
 */
private val goldPriceWidgetProviders: List<Class<out BaseGoldPriceWidgetProvider>> =
    listOf(
        GoldPriceWidgetProvider::class.java,
        GoldPriceHorizontalWidgetProvider::class.java,
        SilverPriceWidgetProvider::class.java,
    )

private fun getGoldPriceGlanceWidgets(): List<GlanceAppWidget> =
    listOf(
        GoldPriceGlanceWidget(),
        GoldPriceHorizontalGlanceWidget(),
        SilverPriceGlanceWidget(),
    )

/**
 * Both declarations compile to a static method taking a Context, so the extension needs its own
 * JVM name to avoid a signature clash.
 */
@JvmName("hasActiveGoldPriceWidgetsOf")
fun Context.hasActiveGoldPriceWidgets(): Boolean = hasActiveGoldPriceWidgets(this)

fun hasActiveGoldPriceWidgets(context: Context): Boolean {
    val manager = AppWidgetManager.getInstance(context)

    // Stops at the first provider with at least one placed instance.
    return goldPriceWidgetProviders.any { providerClass ->
        manager.getAppWidgetIds(ComponentName(context, providerClass)).isNotEmpty()
    }
}

suspend fun updateGoldPriceWidgets(
    context: Context,
    localDataSource: GoldPriceLocalDataSource,
) {
    // Read once, so every instance of every kind receives the same snapshot.
    val cachedPrices: CachedWidgetPrices =
        localDataSource
            .read()
            .withResolvedRefresh()

    val glanceManager = GlanceAppWidgetManager(context)

    getGoldPriceGlanceWidgets().forEach { widget ->
        val glanceIds = glanceManager.getGlanceIds(widget.javaClass)

        // State is written before the updateAll call below so the redraw reads the new values; a
        // kind with no placed instances yields no ids here.
        glanceIds.forEach { glanceId ->
            updateAppWidgetState(context, glanceId) { preferences ->
                preferences.writeCachedPrices(cachedPrices)
            }
        }

        widget.updateAll(context)
    }
}
