/*
 * Checks how the home screen turns incoming links into pages. An intent's "deeplink" extra or its
 * data, the intent that starts the app, and the chosen action of an in-app message each end up as
 * the shadow WebView's lastLoadedUrl on the main host. The tests also expect a disallowed scheme
 * and a bare root to load nothing, and page changes to be logged under a webview screen name.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.actions.render.InAppNotificationData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class DeepLinkTest : HomeTest() {
    /**
     * Takes the URL before delivering the intent, so that settle waits for a new load; for a link
     * the app ignores, it would wait on a URL that does not change.
     */
    private fun open(webView: android.webkit.WebView, intent: Intent): String? {
        val before = shadowOf(webView).lastLoadedUrl
        activity.onNewIntent(intent)
        settle { shadowOf(webView).lastLoadedUrl != before }
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun linksInTheExtraAndTheDataOpenOnTheMainHost() {
        val webView = home()
        assertEquals("https://host.example/gold?tab=buy", open(webView, Intent().putExtra("deeplink", "https://app.host.example/gold?tab=buy")))
        assertEquals("https://host.example/silver", open(webView, Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://host.example/silver"))))
    }

    @Test
    fun aLinkThatStartsTheAppOpensHomeOnItsPath() {
        val webView = home(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://host.example/silver/chart?range=1w")))
        settle { shadowOf(webView).lastLoadedUrl != WEB_APP_URL }
        assertEquals("https://host.example/silver/chart?range=1w", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun anInAppMessageClickOpensItsActionsLink() {
        val webView = home()
        val data = InAppNotificationData("exp-1", JSONObject("""{"actions":[{"actionEId":"other","actionLink":"https://host.example/no"},{"actionEId":"buy","actionLink":"w://p/open_url_in_browser/https%3A%2F%2Fhost.example%2Foffers"}]}"""))
        assertTrue(WebEngage.clickInApp(RuntimeEnvironment.getApplication(), data, "buy"))
        settle { shadowOf(webView).lastLoadedUrl != WEB_APP_URL }
        assertEquals("https://host.example/offers", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aSchemeOffTheAllowListAndTheBareRootAreIgnored() {
        val webView = home()
        activity.onNewIntent(Intent().putExtra("deeplink", "javascript:alert(document.cookie)"))
        activity.onNewIntent(Intent().putExtra("deeplink", "https://app.sample.example/"))
        // The ignored intents are sent without waiting; the next load is expected to be the third
        // link.
        assertEquals("https://host.example/next", open(webView, Intent().putExtra("deeplink", "https://host.example/next")))
    }

    @Test
    fun thePagesVisitedAreTrackedAsWebviewScreens() {
        val webView = home()
        // Calls the client's history hook as a navigation would; the expected screen name keeps
        // only the path, webview/gold/buy, with no trailing slash, query or fragment.
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "https://host.example/gold/buy/?step=2#top", false)
        settle { ShadowLog.getLogsForTag("Metrix").any { "webview/gold/buy" in it.msg } }
        assertTrue(ShadowLog.getLogsForTag("Metrix").map { it.msg }.toString(), ShadowLog.getLogsForTag("Metrix").any { "webview/gold/buy" in it.msg })
    }
}
