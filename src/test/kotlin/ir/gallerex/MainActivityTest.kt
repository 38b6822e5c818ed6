/*
 * Launches MainActivity and follows it through logs and Koin singletons. Messages under the Metrix
 * tag show which screens opened, AppConfigStore shows the app was registered with the backend, and
 * DeeplinkRouter shows where a launch intent's link went.
 */
package ir.gallerex

import android.content.Intent
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import unnamed.AppConfigStore
import unnamed.DeeplinkRouter

class MainActivityTest : AppTest() {
    /**
     * Every message logged under the Metrix tag counts as a screen record, and the tests match
     * screen names by substring.
     */
    private fun screens() = ShadowLog.getLogsForTag("Metrix").map { it.msg }

    @Test
    fun startRegistersTheAppThenOpensRegistrationWithoutASession() {
        Backend.start()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { screens().any { "registration" in it } }
        assertTrue(screens().toString(), screens().any { "splash" in it })
        assertTrue(screens().toString(), screens().any { "registration" in it })
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        assertTrue(runBlocking { store.fetchAppId() }.isNotBlank())
    }

    @Test
    fun aDeepLinkInTheIntentReachesTheRouter() {
        val link = "https://host.example/gold?tab=buy"
        // The link travels in a "deeplink" extra of a VIEW intent, not as the intent's data, and
        // must reach the router unchanged.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW).putExtra("deeplink", link)).setup()
        settle { KoinJavaComponent.get<DeeplinkRouter>(DeeplinkRouter::class.java).lastRequest != null }
        assertEquals(link, KoinJavaComponent.get<DeeplinkRouter>(DeeplinkRouter::class.java).lastRequest?.raw)
    }
}
