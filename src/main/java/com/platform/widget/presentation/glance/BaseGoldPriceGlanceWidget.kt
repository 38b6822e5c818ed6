/*
 * Renders a price home-screen widget by reading cached prices from the injected local data source,
 * resolving their refresh state and copying them into the widget's Glance preferences state before
 * composing. Inside the composition the state is read back from those preferences, so later writes
 * to the widget state cause recomposition, and the initial snapshot is used only when the
 * preferences hold no price data. Labels, fonts, layout direction, the launch intent and whether
 * the launcher reported a size are all computed once, before composition starts. Subclasses supply
 * only the layout through Content, and a tap opens the app unless the price is stale.
 */
package com.platform.widget.presentation.glance

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import com.platform.widget.data.local.toCachedWidgetPrices
import com.platform.widget.data.local.writeCachedPrices
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.domain.model.CachedWidgetPrices
import com.platform.widget.domain.model.withResolvedRefresh
import com.platform.widget.presentation.component.preloadWidgetFonts
import com.platform.widget.presentation.mapper.toWidgetState
import com.platform.widget.presentation.model.GoldPriceWidgetState
import com.platform.widget.presentation.model.WidgetLabels
import com.platform.widget.presentation.model.loadWidgetLabels
import com.platform.widget.presentation.theme.LocalHostSizeKnown
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AppWidgetOptionsCompat

/**
 * Subclasses implement Content and choose their own size mode; all data loading and click wiring
 * stays here.
 */
abstract class BaseGoldPriceGlanceWidget : GlanceAppWidget(), KoinComponent {
    /**
     * Resolved from Koin on first access, which is the first provideGlance call.
     */
    private val localDataSource: GoldPriceLocalDataSource by inject()

    @Composable
    abstract fun Content(
        state: GoldPriceWidgetState,
        labels: com.platform.widget.presentation.model.WidgetLabels,
        isRtl: Boolean,
        modifier: GlanceModifier,
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val prices = localDataSource.read().withResolvedRefresh()

        // The write must happen before provideContent so that the first currentState read already
        // sees these prices rather than an empty preference set.
        updateAppWidgetState(context, id) { prefs ->
            prefs.writeCachedPrices(prices)
        }

        val labels = loadWidgetLabels()
        preloadWidgetFonts(context)
        val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val intent = launchIntent(context)
        val launcherSizeKnown = hasLauncherSize(context, id)

        provideContent {
            val preferences = currentState<Preferences>()
            // Refresh state is resolved again because the preferences may have been rewritten
            // since the snapshot; if all three fields come back null, the snapshot read above is
            // shown instead.
            val state = preferences.toCachedWidgetPrices().withResolvedRefresh().orFallback(prices).toWidgetState()
            // While the price is stale the modifier has no click action, so taps do nothing.
            val clickModifier =
                if (state.isPriceStale) {
                    GlanceModifier
                } else {
                    GlanceModifier.clickable(actionStartActivity(intent))
                }
            // Passes the size flag down the composition so layouts below can read it.
            CompositionLocalProvider(LocalHostSizeKnown provides launcherSizeKnown) {
                Content(
                    state = state,
                    labels = labels,
                    isRtl = isRtl,
                    modifier = clickModifier,
                )
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun hasLauncherSize(context: Context, id: GlanceId): Boolean {
        val appWidgetId =
            try {
                GlanceAppWidgetManager(context).getAppWidgetId(id)
            } catch (_: Throwable) {
                return false
            }

        val options =
            try {
                AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
            } catch (_: Throwable) {
                return false
            } ?: return false

        // The host size counts as known when the launcher reported a size list or all min/max dimensions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Size lists are only consulted on Android 12 and later, through the compat helper
            // from Android 14 on and through the raw parcelable list before that.
            val sizes =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    AppWidgetOptionsCompat.getAppWidgetSizes(options)
                } else {
                    options.getParcelableArrayList<Parcelable>(AppWidgetManager.OPTION_APPWIDGET_SIZES)
                }

            if (!sizes.isNullOrEmpty()) return true
        }

        // All four bounds must be positive; for example, a reported minimum height of 0 makes this
        // false even when the other three are set.
        return options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0) > 0 &&
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0) > 0 &&
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) > 0 &&
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0) > 0
    }

    private fun launchIntent(context: Context): Intent {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // The explicit activity component is used only when the package manager returns no launch
        // intent.
        val intent =
            launch ?: Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                component = ComponentName(context.packageName, "ir.gallerex.MainActivity")
            }
        // Required because the activity is started from the widget host, not from an activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * A single non-null field, such as a started refresh with no prices, keeps the preference data
     * instead of the fallback.
     */
    private fun CachedWidgetPrices.orFallback(fallback: CachedWidgetPrices): CachedWidgetPrices =
        if (goldPrice == null && silverPrice == null && refreshStartedAtMillis == null) {
            fallback
        } else {
            this
        }
}
