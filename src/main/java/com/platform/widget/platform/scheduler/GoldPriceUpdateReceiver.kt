package com.platform.widget.platform.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.platform.widget.platform.update.GoldPriceWidgetUpdater
import com.platform.widget.platform.update.WidgetWork
import com.platform.widget.platform.update.hasActiveGoldPriceWidgets
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the gold price update alarm ticks plus boot/time changes.
 *
 * When no gold price widget is placed, the screen observer, the alarm chain and any
 * in-flight work are stopped. While the screen is off only the next alarm is scheduled.
 * Otherwise the widgets are updated and the next tick is scheduled afterwards, whether
 * the update succeeded or not.
 */
class GoldPriceUpdateReceiver : BroadcastReceiver(), KoinComponent {

    private val updater by inject<GoldPriceWidgetUpdater>()
    private val scheduler by inject<GoldPriceAlarmScheduler>()
    private val screenStateObserver by inject<GoldPriceScreenStateObserver>()

    override fun onReceive(context: Context, intent: Intent?) {
        // A null or unlisted action returns before any widget check or scheduling.
        when (intent?.action) {
            in HANDLED_ACTIONS -> Unit
            else -> return
        }

        if (!hasActiveGoldPriceWidgets(context)) {
            screenStateObserver.stop()
            scheduler.cancel()
            WidgetWork.cancelInFlight()
            return
        }

        screenStateObserver.start()
        if (!scheduler.isScreenOn) {
            // Screen off: no update and no goAsync, only the next alarm.
            scheduler.scheduleNextIfStillOff()
            return
        }

        // Keeps the broadcast alive past onReceive; the second coroutine finishes it exactly once.
        val pendingResult = goAsync()
        val scope = WidgetWork.scope
        val updateJob = scope.launch {
            try {
                updater.updateAll(true, true)
            } catch (e: CancellationException) {
                // Rethrown so the generic catch below never swallows coroutine cancellation.
                throw e
            } catch (e: Exception) {
                // A failed update is ignored; the next tick is still scheduled below.
            } finally {
                // Runs on success, failure and cancellation, so the alarm chain continues after
                // any outcome.
                scheduler.scheduleNext()
            }
        }
        scope.launch {
            // The timeout only stops waiting, not updateJob: after 25 s the broadcast is finished
            // while the update may keep running in WidgetWork.scope.
            withTimeoutOrNull(BROADCAST_BUDGET_MS.milliseconds) { updateJob.join() }
            pendingResult.finish()
        }
    }

    private companion object {
        const val TAG = "GoldPriceUpdateReceiver"

        /**
         * Upper bound on how long the PendingResult is held while the update runs.
         */
        const val BROADCAST_BUDGET_MS = 25_000L

        val HANDLED_ACTIONS = setOf(
            "com.platform.widget.ACTION_UPDATE_GOLD_PRICE",
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_DATE_CHANGED,
        )
    }
}
