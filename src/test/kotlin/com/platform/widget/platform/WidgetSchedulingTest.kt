/*
 * Drives the gold widget's alarm chain by sending the update action straight to
 * GoldPriceUpdateReceiver, then checks the alarm that the tick leaves behind. With a widget placed
 * and the backend up, a tick fills the local price cache and schedules a waking alarm. With the
 * screen off, it schedules a non-waking one. With no widget, it schedules none.
 */
package com.platform.widget.platform

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import backend.Backend
import com.platform.widget.R
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.platform.provider.GoldPriceWidgetProvider
import com.platform.widget.platform.scheduler.GoldPriceAlarmScheduler
import com.platform.widget.platform.scheduler.GoldPriceUpdateReceiver
import ir.gallerex.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WidgetSchedulingTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private fun tick() {
        // setClass makes the broadcast explicit, so only the update receiver gets it. Idling the
        // main looper then runs what the broadcast posted before the test reads the alarms.
        app.sendBroadcast(Intent(GoldPriceAlarmScheduler.ACTION_UPDATE_GOLD_PRICE).setClass(app, GoldPriceUpdateReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAlarmTickUpdatesThePlacedWidgetAndSchedulesTheNextTick() {
        Backend.start()
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(GoldPriceWidgetProvider::class.java, R.layout.widget_initial_layout)
        tick()
        val cache = KoinJavaComponent.get<GoldPriceLocalDataSource>(GoldPriceLocalDataSource::class.java)
        // The update completes on background work, so this polls up to 200 rounds, 25 ms apart,
        // idling the looper until both a cached gold price and a scheduled alarm exist.
        repeat(200) {
            if (runBlocking { cache.read() }.goldPrice != null && alarms.scheduledAlarms.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals("85,000,000", runBlocking { cache.read() }.goldPrice)
        val next = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.type)
    }

    @Test
    fun withTheScreenOffATickOnlySchedulesANonWakingAlarm() {
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(GoldPriceWidgetProvider::class.java, R.layout.widget_initial_layout)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)
        // Clearing earlier alarms leaves nextScheduledAlarm showing only what this tick scheduled.
        alarms.scheduledAlarms.clear()
        tick()
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarms.nextScheduledAlarm!!.type)
    }

    @Test
    fun withNoWidgetPlacedATickStopsTheAlarmChain() {
        tick()
        assertNull(alarms.nextScheduledAlarm)
    }
}
