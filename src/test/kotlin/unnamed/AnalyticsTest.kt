/*
 * Checks analytics and error reporting. A failed login sends one named event, which reaches the
 * fake backend as a Metrix event carrying a user id and package name and is logged under the
 * WebEngage tag. The Sentry-qualified ErrorReporter passes its message to the Sentry client.
 */
package unnamed

import backend.Auth
import backend.Backend
import io.sentry.Sentry
import io.sentry.SentryEvent
import ir.gallerex.AppTest
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.shadows.ShadowLog

class AnalyticsTest : AppTest() {
    @Test
    fun aFailedLoginIsTrackedByEachTrackerAndSentThroughMetrix() {
        Backend.start()
        // Clearing earlier events means the search below sees only what this login sends.
        Backend.metrixEvents.clear()
        // Registering the number with a different password makes the login below fail for an
        // existing user.
        Auth.users["09120000066"] = Auth.User("09120000066", "right-pass", "R66")
        val vm = loginViewModel()
        vm.onEvent(CredentialsAction("09120000066", "wrong-pass"))
        fun sent() = Backend.metrixEvents.firstOrNull { it["name"]?.jsonPrimitive?.content == "INVI_Login_F_AP_CRYPTIAN_INVESTMENT" }
        settle(300) { sent() != null }
        val event = sent()!!
        assertEquals("event", event["type"]!!.jsonPrimitive.content)
        assertTrue(event.toString(), event["userId"]!!.jsonPrimitive.content.isNotEmpty())
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().packageName, event["app"]!!.jsonObject["packageName"]!!.jsonPrimitive.content)
        assertTrue(ShadowLog.getLogsForTag("WebEngage").any { "INVI_Login_F_AP_CRYPTIAN_INVESTMENT" in it.msg })
    }

    @Test
    fun anErrorReportedToSentryReachesItsClient() {
        val seen = mutableListOf<SentryEvent>()
        // The beforeSend hook records each event and returns null, so no event is sent on. The
        // expected text shows the reporter appending the payload map after the message.
        Sentry.getCurrentScopes().options.setBeforeSend { event, _ -> seen += event; null }
        val reporter = KoinJavaComponent.get<ErrorReporter>(ErrorReporter::class.java, named("sentry"))
        reporter.captureMessage("WebView SSL error", mapOf("type" to "ssl_error"))
        assertEquals("WebView SSL error | payload={type=ssl_error}", seen.single().message?.formatted)
    }
}
