/*
 * Checks how the app keeps the session tokens, seen through Backend.calls, the backend's log of
 * requests. The login's access token is used, and renewed once when it expires. A refused refresh
 * leaves the call rejected, and sign-out clears both tokens so that the next user's requests carry
 * their own. Logins go through the login screens' view model, and home is then opened on the
 * stored session.
 */
package unnamed

import android.webkit.WebView
import backend.Auth
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

class SessionTest : HomeTest() {
    /**
     * Looked up in Koin on each read.
     */
    private val store get() = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)

    private fun refreshToken() = runBlocking { store.store.read(TokenKeys.REFRESH_TOKEN, "") } as String

    /** The requests to [path] since request number [from]. */
    private fun calls(path: String, from: Int) = Backend.calls.drop(from).filter { it.path == path }

    /** [phone]'s account logs in with its password through the login screens' view model. */
    private fun logIn(phone: String) {
        Backend.start()
        // The user is made only if absent, with the password "pass-" plus the number, which logIn
        // then types.
        Auth.users.getOrPut(phone) { Auth.User(phone, "pass-$phone", "R$phone") }
        val vm = loginViewModel()
        vm.onEvent(CredentialsAction(phone, "pass-$phone"))
        // Either end means the login succeeded: it either finished or stopped at the biometric
        // offer.
        awaitState(vm) { it.loginCompleted || it.showBiometricSetup }
    }

    private fun logInAtHome(phone: String): WebView = logIn(phone).let { openHome() }

    @Test
    fun theLoginsAccessTokenIsSentAndRenewedOnceWhenItExpires() {
        val from = Backend.calls.size
        val webView = logInAtHome("09120000088")
        val refreshToken = refreshToken()
        assertTrue(refreshToken.isNotEmpty())
        // The profile after the login went out once, with the new access token.
        assertEquals(listOf("09120000088"), calls("/apigw/v1/profile", from).map { Auth.userOf(it)?.phone })

        // Expiring the access token makes the next bridge call need one refresh, after which a new
        // refresh token is expected in the store.
        Auth.expire("09120000088")
        val reply = call(webView, "auth.deactivate-biometric")
        assertTrue(reply, """"success":true""" in reply)
        assertEquals(1, calls("/apigw/v1/auth/refresh-token", from).size)
        assertNotEquals(refreshToken, refreshToken())
    }

    @Test
    fun aRefusedRefreshLeavesTheCallRejected() {
        val from = Backend.calls.size
        val webView = logInAtHome("09120000089")
        // refresh = true also makes the refresh fail; the call still ends after one refresh
        // request, with no retry, and gets a 400 reply.
        Auth.expire("09120000089", refresh = true)
        val reply = call(webView, "auth.deactivate-biometric")
        assertTrue(reply, """"status":400""" in reply && "not signed in" in reply)
        assertEquals(1, calls("/apigw/v1/auth/refresh-token", from).size)
    }

    @Test
    fun signOutClearsTheSessionAndTheNextUsersRequestsCarryItsOwnToken() {
        val webView = logInAtHome("09120000090")
        call(webView, "ui.signout")
        settle { runBlocking { store.accessToken() }.isEmpty() && refreshToken().isEmpty() }
        assertEquals("" to "", runBlocking { store.accessToken() } to refreshToken())

        // Counting starts after sign-out, so only the second login's requests are checked.
        val from = Backend.calls.size
        logIn("09120000091")
        assertEquals(listOf("09120000091"), calls("/apigw/v1/profile", from).map { Auth.userOf(it)?.phone })
    }
}
