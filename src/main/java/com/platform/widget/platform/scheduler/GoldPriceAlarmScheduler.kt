package com.platform.widget.platform.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import com.platform.widget.platform.update.hasActiveGoldPriceWidgets

/**
 * Drives the shared 60-second heartbeat for every gold-price widget.
 */
class GoldPriceAlarmScheduler(context: Context) {
    private val context = context.applicationContext
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Same component, action and request code on every call, so each call yields the same
     * PendingIntent: a new alarm replaces the previous one and cancel() matches it.
     */
    private fun pendingIntent(): PendingIntent =
        Intent(context, GoldPriceUpdateReceiver::class.java).apply { action = ACTION_UPDATE_GOLD_PRICE }
            .let { intent ->
                PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }

    /**
     * Use a non-waking alarm while the screen is off, so it fires as soon as
     * the device wakes up again.
     */
    private fun scheduleForNextWake() {
        schedule(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime())
    }

    /**
     * Schedules the next tick. Without active widgets the alarm is cancelled;
     * while the screen is off the tick waits for the next wake.
     */
    fun scheduleNext(
        triggerAtElapsedMillis: Long = SystemClock.elapsedRealtime() + UPDATE_INTERVAL_MS,
    ) {
        // The widget check comes first, so with no widgets the alarm is cancelled even while the
        // screen is off.
        if (!context.hasActiveGoldPriceWidgets()) {
            cancel()
            return
        }
        if (!isScreenOn) {
            // The caller's trigger time is ignored here; the alarm is due at once, but as a
            // non-waking alarm it does not wake the device.
            scheduleForNextWake()
            return
        }
        schedule(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtElapsedMillis)
    }

    /**
     * Tries an exact alarm first and falls back to an inexact allow-while-idle
     * alarm when exact alarms are not permitted.
     */
    private fun schedule(alarmType: Int, triggerAtElapsedMillis: Long) {
        val pending = pendingIntent()
        try {
            // canScheduleExactAlarms exists only from API 31; below that, exact alarms are
            // scheduled without a permission check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(alarmType, triggerAtElapsedMillis, pending)
            } else {
                alarmManager.setAndAllowWhileIdle(alarmType, triggerAtElapsedMillis, pending)
            }
        } catch (cause: SecurityException) {
            // Exact-alarm access can be revoked between the check and the call; the inexact alarm
            // still keeps the tick going.
            alarmManager.setAndAllowWhileIdle(alarmType, triggerAtElapsedMillis, pending)
        }
    }

    fun cancel() {
        alarmManager.cancel(pendingIntent())
    }

    val isScreenOn: Boolean
        get() = powerManager.isInteractive

    /**
     * Re-checks the screen immediately before scheduling the next screen-off
     * tick; if the screen is on again, the normal cadence is used instead.
     */
    fun scheduleNextIfStillOff() {
        if (!context.hasActiveGoldPriceWidgets()) {
            cancel()
            return
        }
        if (isScreenOn) {
            scheduleNext()
        } else {
            // Screen-off cadence uses a non-waking alarm one interval (60,000 ms) from now, not
            // the immediate trigger that scheduleNext uses while off.
            schedule(
                alarmType = AlarmManager.ELAPSED_REALTIME,
                triggerAtElapsedMillis = SystemClock.elapsedRealtime() + UPDATE_INTERVAL_MS,
            )
        }
    }

    companion object {
        const val ACTION_UPDATE_GOLD_PRICE = "com.platform.widget.ACTION_UPDATE_GOLD_PRICE"
        private const val REQUEST_CODE = 1601
        private const val TAG = "GoldPriceAlarmScheduler"
        private const val UPDATE_INTERVAL_MS = 60_000L
    }
}
