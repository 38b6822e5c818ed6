package com.platform.widget.platform.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.platform.widget.platform.update.GoldPriceWidgetUpdater
import com.platform.widget.platform.update.WidgetWork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Dynamically observes screen, lock and time changes.
 *
 * Wall-clock minute timing remains owned by the alarm in
 * [GoldPriceAlarmScheduler]. Screen-off re-aligns the next minute through that
 * scheduler; screen-on, unlock and time changes refresh all widgets first and
 * then re-align the next minute the same way. Starting and stopping this
 * observer also starts and stops the [GoldPriceNetworkObserver].
 */
class GoldPriceScreenStateObserver(
    context: Context,
    private val updater: GoldPriceWidgetUpdater,
    private val scheduler: GoldPriceAlarmScheduler,
    private val networkObserver: GoldPriceNetworkObserver,
) {
    private val context = context.applicationContext

    private var registeredReceiver: BroadcastReceiver? = null

    private val screenStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            receiverContext: Context,
            intent: Intent,
        ) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> onScreenOn()

                // Screen-off only reschedules; scheduleNext takes its non-waking path when
                // isScreenOn reads false.
                Intent.ACTION_SCREEN_OFF -> scheduler.scheduleNext()

                // Unlock and clock changes get the same refresh-then-reschedule as screen-on.
                Intent.ACTION_USER_PRESENT,
                Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED,
                Intent.ACTION_DATE_CHANGED,
                -> onScreenOn()
            }
        }
    }

    /**
     * Refreshes all widgets without blocking the receiver, then re-aligns the
     * next wall-clock minute.
     */
    private fun onScreenOn() {
        // Launched so onReceive returns at once; the finally block reschedules even when the
        // refresh fails, and cancellation is rethrown.
        WidgetWork.scope.launch {
            try {
                updater.updateAll(true, true)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (cause: Exception) {
                // Refresh failures are ignored; the next tick is still scheduled below.
            } finally {
                scheduler.scheduleNext()
            }
        }
    }

    fun start() {
        if (registeredReceiver != null) return

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        // Screen on and off broadcasts reach only receivers registered at runtime, not manifest
        // receivers, so this registration is required.
        context.registerGoldPriceWidgetSystemReceiver(screenStateReceiver, filter)
        registeredReceiver = screenStateReceiver
        // A second start returns before this line, so the network observer is started only
        // alongside the receiver.
        networkObserver.start()
    }

    fun stop() {
        // Stopped before the early return, so the network observer stops even when no receiver is
        // registered.
        networkObserver.stop()
        val receiver = registeredReceiver ?: return
        registeredReceiver = null
        // Failures while unregistering are ignored.
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }

    private companion object {
        const val TAG = "GoldPriceScreenState"
    }
}
