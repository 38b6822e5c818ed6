/*
 * Tests the battery-optimization exemption prompt from two entry points: the widget configure
 * activity opened when a widget is placed, and the home screen when a gold widget is already
 * bound. Accepting the prompt opens the system's ignore-battery-optimizations request for this
 * package and stores BATTERY_EXEMPTION_ASKED in PersistService. The configure activity finishes
 * with RESULT_OK and the widget id. An exempt app, or one that has already asked, finishes without
 * a dialog.
 */
package com.platform.widget.presentation

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import com.platform.widget.data.local.WidgetPreferenceKeys
import com.platform.widget.platform.provider.GoldPriceWidgetProvider
import com.platform.widget.presentation.battery.BatteryConfigureSupplier
import com.platform.widget.presentation.battery.WidgetBatteryConfigureActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AuthScreensTest
import unnamed.PersistService
import unnamed.Res

class BatteryExemptionTest : AuthScreensTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Starts the configure activity as a launcher would, with widget id 7, which the result intent
     * must carry back.
     */
    private fun launch() = Robolectric.buildActivity(
        WidgetBatteryConfigureActivity::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7),
    ).setup().get()

    /**
     * Runs tasks already due on the main looper without advancing its clock, for up to 200 rounds
     * 25 ms apart, and returns as soon as [until] holds.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun placingAWidgetAsksOnceForTheExemptionAndOpensItsSettings() {
        val activity = launch()
        settle { ShadowDialog.getLatestDialog() != null }
        assertNotNull("the exemption dialog shows", ShadowDialog.getLatestDialog())
        // The activity must stay open while the dialog waits for an answer.
        assertFalse(activity.isFinishing)

        // Invokes the supplier directly in place of a tap. Afterwards the activity must finish
        // with RESULT_OK, open the exemption settings for this package and persist that it asked.
        BatteryConfigureSupplier(activity, 0).invoke()
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, opened.action)
        assertEquals("package:ir.gallerex", opened.dataString)
        val store = KoinJavaComponent.get<PersistService>(PersistService::class.java)
        assertTrue(runBlocking { store.get(WidgetPreferenceKeys.BATTERY_EXEMPTION_ASKED, false) })

        // Asked once: the next widget is placed without a prompt.
        val second = launch()
        settle { second.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(second).resultCode)
    }

    @Test
    fun anExemptAppPlacesTheWidgetWithoutAsking() {
        // With the package already exempt in the power manager, there is nothing to ask, so the
        // activity finishes on its own.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = launch()
        settle { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withAGoldWidgetPlacedHomeAsksForTheExemptionAndAllowOpensItsSettings() {
        // A bound widget whose provider is GoldPriceWidgetProvider is what leads home to ask;
        // widget id 9 needs only its provider component here.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(9, AppWidgetProviderInfo().apply { provider = ComponentName(app, GoldPriceWidgetProvider::class.java) })
        home()
        await(Res.string.widget_battery_exemption_message)
        tap(Res.string.widget_battery_exemption_allow)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).nextStartedActivity.action)
        assertFalse(shows(Res.string.widget_battery_exemption_message))
        val store = KoinJavaComponent.get<PersistService>(PersistService::class.java)
        // The flag may be written after the tap returns, so the store is polled before the
        // assertion.
        settle { runBlocking { store.get(WidgetPreferenceKeys.BATTERY_EXEMPTION_ASKED, false) } }
        assertTrue(runBlocking { store.get(WidgetPreferenceKeys.BATTERY_EXEMPTION_ASKED, false) })
    }
}
