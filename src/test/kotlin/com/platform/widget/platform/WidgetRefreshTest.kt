package com.platform.widget.platform

import android.content.Intent
import android.os.Looper
import backend.Backend
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.platform.provider.BaseGoldPriceWidgetProvider
import com.platform.widget.platform.provider.GoldPriceWidgetProvider
import ir.gallerex.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WidgetRefreshTest : AppTest() {
    @Test
    fun manualRefreshFetchesPricesFromTheBackendAndCachesThem() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(BaseGoldPriceWidgetProvider.ACTION_MANUAL_REFRESH).setClass(app, GoldPriceWidgetProvider::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val cache = KoinJavaComponent.get<GoldPriceLocalDataSource>(GoldPriceLocalDataSource::class.java)
        // The cache is read key by key, so a read during a write can come out with a price missing.
        val prices = waitFor { runBlocking { cache.read() }.takeIf { it.goldPrice != null && it.goldChange != null } }
        assertEquals("85,000,000", prices.goldPrice)
        assertEquals("+2.41 %", prices.goldChange)
    }

    private fun <T : Any> waitFor(read: () -> T?): T {
        repeat(300) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
