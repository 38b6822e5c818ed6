/*
 * Checks the start-up policy check in StoreConfigViewModel against the backend, which reads a JSON
 * policy file named by the backend.app system property. policy writes that file before the view
 * model is made, and resetPolicy clears the property after each test. The tests cover a build
 * below minimum_build being blocked, an update offered through latest_build and put off, errors
 * for an unreadable policy and an unreachable backend, and the headers that later requests carry.
 */
package unnamed

import backend.Backend
import ir.gallerex.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import kotlinx.coroutines.runBlocking
import java.io.File

class SplashPolicyTest : AuthScreensTest() {
    /**
     * minimum is Any so that a value which is not a number, as in the error test, can be written
     * into the JSON as it stands.
     */
    private fun policy(minimum: Any, latest: Int) {
        val file = File.createTempFile("app", ".json")
        file.writeText("""{"minimum_build": $minimum, "latest_build": $latest, "update_url": {"myket": "https://host.example/m", "bazar": "https://host.example/b"}, "update_msg": ["Please update"]}""")
        System.setProperty("backend.app", file.path)
    }

    @After
    fun resetPolicy() {
        System.clearProperty("backend.app")
    }

    private fun splash(): StoreConfigViewModel = KoinJavaComponent.get(StoreConfigViewModel::class.java)

    /**
     * Waits with the inherited settle until the condition holds; if it still does not hold, the
     * thrown error shows the whole state.
     */
    private fun settle(vm: StoreConfigViewModel, until: (StoreConfigUiState) -> Boolean): StoreConfigUiState {
        val state = { vm.mutableState.getValue() as StoreConfigUiState }
        settle { until(state()) }
        return state().takeIf(until) ?: throw AssertionError(state().toString())
    }

    @Test
    fun aBuildBelowTheMinimumIsBlockedWithTheStoreLink() {
        Backend.start()
        // The tests take the app's build to be 11 or more and below 12: minimum 11 lets it through
        // and minimum 12 blocks it.
        policy(minimum = 12, latest = 12)
        val state = settle(splash()) { it.isForceUpdate }
        assertEquals("https://host.example/m", state.updateLinks)
        assertEquals("Please update", state.updateMessage)
        assertFalse(state.navigate)
    }

    @Test
    fun anOfferedUpdatePutOffIsNotOfferedAgainForThisVersion() {
        Backend.start()
        policy(minimum = 11, latest = 12)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The prompt's Update opens the store's link; its Later (their texts in the prompt's code) moves on to sign-up.
        val later = "\u0628\u0639\u062f\u0627 \u0627\u0646\u062c\u0627\u0645 \u0645\u06cc\u200c\u062f\u0647\u0645"
        settle { shows(later) }
        tap("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc")
        // Tapping Update is expected to start an activity whose data is the link.
        assertEquals("https://host.example/m", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)
        tap(later)
        await(Res.string.registration_mobile_number)

        // A new view model for the same build is expected to move on without offering the update
        // again.
        val second = splash()
        val state = settle(second) { it.navigate || it.isSoftUpdate }
        assertTrue(state.navigate)
        assertFalse(state.isSoftUpdate)
    }

    @Test
    fun aRefusedOrUnreachableRegistrationShowsItsErrorAndGoesNoFurther() {
        Backend.start()
        // A policy the stand-in can't read: it answers 500 with what went wrong.
        policy(minimum = "\"none\"", latest = 11)
        val refused = settle(splash()) { it.hasError }
        // The error text is expected to include the unreadable value.
        assertTrue(refused.errorMessage, refused.errorMessage!!.contains("\"none\""))
        assertFalse(refused.navigate)

        // With the backend stopped the request cannot connect; the finally block starts the
        // backend again even if the assertions fail.
        Backend.stop()
        try {
            val unreachable = settle(splash()) { it.hasError }
            assertTrue(unreachable.errorMessage, unreachable.errorMessage!!.startsWith(NO_INTERNET_MESSAGE))
            assertFalse(unreachable.navigate)
        } finally {
            Backend.start()
        }
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        // Neither failure leaves an app id stored.
        assertEquals("", runBlocking { store.fetchAppId() })
    }

    @Test
    fun laterRequestsCarryTheAppIdAndTheDeviceHeaders() {
        Backend.start()
        policy(minimum = 11, latest = 11)
        settle(splash()) { it.navigate }
        val vm = loginViewModel(true)
        vm.onEvent(CredentialsAction("09120000099", "any-pass"))
        // The login fails for an unknown number, but its request is still in Backend.calls with
        // its headers.
        awaitState(vm) { it.isLoginFailed }

        val appId = runBlocking { KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java).fetchAppId() }
        val registration = Backend.calls.last { it.path.endsWith("/biometric/registration") }
        val login = Backend.calls.last { it.path == "/apigw/v1/auth/login" }
        // The registration request goes without x-app, while the login carries the stored app id
        // along with the client id, build version and device info.
        assertEquals(null, registration.headers["x-app"])
        assertEquals(appId, login.headers["x-app"])
        assertEquals("8", login.headers["client-id"])
        assertEquals("2.0.0.1", login.headers["x-app-build-version"])
        assertTrue(login.headers["x-device-info"], login.headers["x-device-info"]!!.startsWith("DeviceModel: "))
    }
}
