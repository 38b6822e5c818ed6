/*
 * Exercises the bridge between the home screen's web page and the app. Each test gets the WebView
 * from home() and sends named paths, with optional JSON bodies, through call(). Replies come back
 * as text and are matched by substring, so field order is not checked. Besides replies, the tests
 * check the intents the bridge starts, read from Robolectric's started-activity queue. They also
 * check what the WebViewClient logs to Crashlytics and does on load and SSL errors.
 */
package unnamed

import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WebBridgeTest : HomeTest() {
    @Test
    fun thePageGetsItsTokensAndTheAppsDetails() {
        val webView = home()
        val token = call(webView, "auth.get-token")
        // Passing the reply as the message makes a failed check print the whole reply.
        assertTrue(token, """"status":200""" in token && """"accessToken":"access-1"""" in token && """"refreshToken":"refresh-1"""" in token)
        val init = call(webView, "ui.web-app-init", """{"ticketId":"T-7"}""")
        // The ticketId sent in the body comes back in the reply next to the platform.
        assertTrue(init, """"ticketId":"T-7"""" in init && """"platform":"ANDROID"""" in init)
    }

    @Test
    fun theThemeChosenInTheSettingsReachesThePage() {
        val vm = loginViewModel()
        // The theme is chosen through the login view model's event rather than through the sheet.
        vm.onEvent(ExternalAction("dark"))
        val preferences = KoinJavaComponent.get<CallerHolderImpl>(CallerHolderImpl::class.java)
        // Read while the store may still be writing: a read that meets the write half-done is tried again.
        settle { runCatching { runBlocking { preferences.read(ThemeKeys.THEME_MODE, "") } }.getOrNull() == "dark" }
        // The page is opened only once the store holds the mode, since the token reply is expected
        // to carry it.
        val webView = home()
        val token = call(webView, "auth.get-token")
        assertTrue(token, """"themeMode":"dark"""" in token)
    }

    @Test
    fun openBrowserStartsTheViewerAndAMissingUrlIsRefused() {
        val webView = home()
        assertTrue(call(webView, "ui.open-browser", """{"url":"https://host.example/help"}""").contains(""""success":true"""))
        // nextStartedActivity takes the intent off the queue, so each check sees the intent
        // started by the call just before it.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://host.example/help", started.dataString)
        // A url of only a space is refused like a missing one: status 400 with url_required.
        val refused = call(webView, "ui.open-browser", """{"url":" "}""")
        assertTrue(refused, """"status":400""" in refused && "url_required" in refused)
    }

    @Test
    fun aPhoneNumberIsDialledAndAnAddressMailed() {
        val webView = home()
        // Only the started intent is checked here, not the reply: a digits-only value becomes a
        // tel: URI.
        call(webView, "ui.open-phone-or-email", """{"value":"02112345678"}""")
        assertEquals("tel:02112345678", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        call(webView, "ui.open-phone-or-email", """{"value":"help@host.example"}""")
        assertEquals(Intent.ACTION_SENDTO, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    @Test
    fun anUnknownPathIsNotFoundAndAMalformedBodyAnInternalError() {
        val webView = home()
        val unknown = call(webView, "ui.nothing")
        assertTrue(unknown, """"status":404""" in unknown && "not_found" in unknown)
        // A JSON array where an object is expected is answered with 500 internal_error, not 400.
        val malformed = call(webView, "ui.web-app-init", """["T-7"]""")
        assertTrue(malformed, """"status":500""" in malformed && "internal_error" in malformed)
    }

    @Test
    fun loadAndSslErrorsAreReportedAndTheConnectionRefused() {
        val webView = home()
        val client = shadowOf(webView).webViewClient
        // A main-frame GET for the app's page, so the client handles the error as the page's own
        // load failure.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(WEB_APP_URL)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        client.onReceivedError(webView, request, object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        var cancelled = false
        val handler = object : android.webkit.SslErrorHandler() {
            // Only a cancel sets the flag, so a handler that is told to proceed leaves it false.
            override fun cancel() { cancelled = true }
        }
        @Suppress("DEPRECATION")
        val certificate = android.net.http.SslCertificate("app.host.example", "someone", "", "")
        client.onReceivedSslError(webView, handler, android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, certificate, WEB_APP_URL))
        val logs = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().logs
        // Each error must leave its own log line: the message together with its kind tag,
        // received_error or ssl_error.
        assertTrue(logs.toString(), logs.any { "WebView main frame error" in it && "received_error" in it })
        assertTrue(logs.toString(), logs.any { "WebView SSL error" in it && "ssl_error" in it })
        assertTrue(cancelled)
    }
}
