/*
 * Acts as the app-widget receiver base that every gold and silver widget provider extends,
 * connecting Android widget lifecycle callbacks to the shared updater, alarm scheduler and
 * screen-state observer. Enabling or updating a widget starts the observer and leads to an alarm
 * being scheduled. A manual-refresh broadcast follows the same path as an update. Each refresh
 * runs the updater on the shared WidgetWork scope and schedules the next alarm once it ends.
 */
package com.platform.widget.platform.provider

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.platform.widget.platform.scheduler.GoldPriceAlarmScheduler
import com.platform.widget.platform.scheduler.GoldPriceScreenStateObserver
import com.platform.widget.platform.update.GoldPriceWidgetUpdater
import com.platform.widget.platform.update.WidgetWork
import com.platform.widget.platform.update.hasActiveGoldPriceWidgets
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseGoldPriceWidgetProvider : GlanceAppWidgetReceiver(), KoinComponent {
    private val updater: GoldPriceWidgetUpdater by inject()
    private val scheduler: GoldPriceAlarmScheduler by inject()
    private val screenStateObserver: GoldPriceScreenStateObserver by inject()

    override fun onEnabled(context: Context) {
        screenStateObserver.start()
        scheduler.scheduleNext()
    }

    override fun onDisabled(context: Context) {
        // Android calls this when the last widget of one provider class is removed; teardown is
        // skipped while hasActiveGoldPriceWidgets reports widgets that remain.
        if (context.hasActiveGoldPriceWidgets()) return
        screenStateObserver.stop()
        scheduler.cancel()
        WidgetWork.cancelInFlight()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // Calling super first keeps Glance's own update handling before the extra refresh runs.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        screenStateObserver.start()
        refresh(scheduleAlarm = true)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Glance handles standard widget broadcasts in super; only the manual refresh action adds
        // work here.
        super.onReceive(context, intent)

        when (intent.action) {
            ACTION_MANUAL_REFRESH -> refresh(scheduleAlarm = true)
        }
    }

    private fun refresh(scheduleAlarm: Boolean) {
        WidgetWork.scope.launch {
            try {
                updater.updateAll(ignoreBackoff = true, waitForTurn = true)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                Log.w(TAG, "Widget refresh failed", exception)
            } finally {
                // Runs in finally, so the next alarm is set after success, failure or cancellation
                // alike.
                if (scheduleAlarm) scheduler.scheduleNext()
            }
        }
    }

    companion object {
        /**
         * Intents must carry exactly this action to trigger a manual refresh.
         */
        const val ACTION_MANUAL_REFRESH = "com.platform.widget.ACTION_MANUAL_REFRESH"

        private const val TAG = "GoldPriceWidgetProvider"
    }
}
