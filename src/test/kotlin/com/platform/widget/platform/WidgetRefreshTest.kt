package com.platform.widget.platform

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import com.platform.widget.platform.provider.BaseGoldPriceWidgetProvider
import com.platform.widget.platform.provider.GoldPriceHorizontalWidgetProvider
import com.platform.widget.platform.provider.GoldPriceWidgetProvider
import com.platform.widget.platform.provider.SilverPriceWidgetProvider
import com.platform.widget.presentation.component.toLatinDigits
import ir.gallerex.AppTest
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.xmlpull.v1.XmlPullParser

/** The three widgets as a launcher places them, read from the RemoteViews each provider gives the host. */
class WidgetRefreshTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(AppWidgetManager.getInstance(app))
    private val stock = Backend.pricesFile.readText().replace("\"2.41\"", "\"1.50\"")
    private val prices = File.createTempFile("prices", ".json").apply { writeText(stock) }
    // Glance keeps its sessions by widget id for the whole JVM, so each test's widgets take new ids.
    private val gold = ++lastId
    private val horizontal = ++lastId
    private val silver = ++lastId

    @Before
    fun newWorkManager() {
        // androidx-startup initializes once a JVM, so WorkManager, where Glance's sessions run, would
        // still be the first test's app's: each test's app gets its own, as a new process would.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, it, null) }
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun dropPrices() {
        System.clearProperty("backend.prices")
        prices.delete()
    }

    /**
     * Robolectric hands a broadcast to every receiver whose filter takes its action, named or not (each
     * provider would then draw the others' widgets); data no filter takes keeps it to the named one, as Android does.
     */
    private fun deliver(intent: Intent, provider: Class<*>) = app.sendBroadcast(intent.setData(Uri.parse("widget:")).setClass(app, provider))

    /** Adds a widget as a launcher does: the provider's info from its manifest meta-data, bound to [id], then ENABLED and UPDATE. */
    private fun place(provider: Class<out BaseGoldPriceWidgetProvider>, id: Int) {
        val component = ComponentName(app, provider)
        val metaData = app.packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA).metaData
        val xml = app.resources.getXml(metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        while (xml.next() != XmlPullParser.START_TAG) Unit
        val size = app.resources.obtainAttributes(xml, intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight))
        manager.addBoundWidget(id, AppWidgetProviderInfo().apply {
            this.provider = component
            minWidth = size.getDimensionPixelSize(0, 0)
            minHeight = size.getDimensionPixelSize(1, 0)
        })
        deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED), provider)
        deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)), provider)
    }

    private fun placeAll() {
        System.setProperty("backend.prices", prices.path)
        Backend.start()
        place(GoldPriceWidgetProvider::class.java, gold)
        place(GoldPriceHorizontalWidgetProvider::class.java, horizontal)
        place(SilverPriceWidgetProvider::class.java, silver)
    }

    /** The widget's images laid out on a [widthDp]-wide host, with their left and right edges on it. */
    private fun images(id: Int, widthDp: Int = 250): List<Triple<ImageView, Int, Int>> {
        val root = manager.getViewFor(id) ?: return emptyList()
        val px = (widthDp * app.resources.displayMetrics.density).toInt()
        root.measure(View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        fun walk(view: View, left: Int): List<Triple<ImageView, Int, Int>> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ImageView && view.drawable != null -> listOf(Triple(view, left + view.left, left + view.right))
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it), left + view.left) }
            else -> emptyList()
        }
        return walk(root, 0)
    }

    /** The texts the widget shows (drawn as images described by their text), digits made Latin. */
    private fun texts(id: Int): List<String> =
        images(id).mapNotNull { (image) -> image.contentDescription?.toString()?.toLatinDigits()?.filter { it != '\u202A' && it != '\u202C' } }

    private fun assertShows(id: Int, vararg expected: String) {
        var shown = emptyList<String>()
        settle { texts(id).also { shown = it }.containsAll(expected.toList()) }
        assertTrue(shown.toString(), shown.containsAll(expected.toList()))
    }

    @Test
    fun eachWidgetShowsItsOwnAssetsWithTheirChangeAndTrend() {
        placeAll()
        assertShows(gold, "Gold", "85,000,000", "1.5 %")
        assertShows(horizontal, "Gold", "85,000,000", "1.5 %", "Silver", "1,100,000", "4.35 %")
        assertShows(silver, "Silver", "1,100,000", "4.35 %")
        assertFalse(texts(gold).contains("Silver") || texts(silver).contains("Gold"))
        // Every picture shows something: an empty trend draws a blank chart. (A redraw from a cache
        // read while it was written can come first.)
        fun blank(id: Int) = images(id).mapNotNull { (image) -> (image.drawable as? BitmapDrawable)?.bitmap }
            .count { (0 until it.width).none { x -> (0 until it.height).any { y -> it.getPixel(x, y) != 0 } } }
        settle { blank(gold) + blank(silver) == 0 }
        assertEquals(0, blank(gold) + blank(silver))
        // At its smallest size, 170 dp, every part of the gold tile lies on it.
        assertTrue(images(gold, 170).all { (_, left, right) -> left >= 0 && right <= 170 * app.resources.displayMetrics.density })
    }

    @Test
    fun aManualRefreshShowsTheNewPricesAndWithTheBackendDownTheCachedOnes() {
        placeAll()
        assertShows(horizontal, "85,000,000", "1,100,000")
        prices.writeText(stock.replace("\"85000000\"", "\"91234567\"").replace("\"1100000\"", "\"2345678\""))
        deliver(Intent(BaseGoldPriceWidgetProvider.ACTION_MANUAL_REFRESH), GoldPriceWidgetProvider::class.java)
        assertShows(gold, "91,234,567")
        assertShows(horizontal, "91,234,567", "2,345,678")
        assertShows(silver, "2,345,678")

        Backend.stop()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarms.scheduledAlarms.clear()
        deliver(Intent(BaseGoldPriceWidgetProvider.ACTION_MANUAL_REFRESH), GoldPriceWidgetProvider::class.java)
        // The refresh schedules the next tick once it has failed and redrawn the widgets.
        settle { alarms.nextScheduledAlarm != null }
        settle(20) { false }
        assertShows(horizontal, "91,234,567", "2,345,678")
    }

    private companion object {
        var lastId = 100
    }
}
