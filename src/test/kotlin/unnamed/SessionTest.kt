package unnamed

import backend.Auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

class SessionTest : HomeTest() {
    private val store get() = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheRequestRetried() {
        Auth.users["09120000088"] = Auth.User("09120000088", "pass-88", "R88")
        val (_, refreshToken) = signIn("09120000088", "pass-88")
        val webView = home("expired-access", refreshToken)
        val reply = call(webView, "auth.deactivate-biometric")
        assertTrue(reply, """"success":true""" in reply)
        val (access, refresh) = runBlocking { store.accessToken() to store.store.read(TokenKeys.REFRESH_TOKEN, "") }
        assertNotEquals("expired-access", access)
        assertNotEquals(refreshToken, refresh)
    }

    @Test
    fun aRefusedRefreshLeavesTheRequestRejected() {
        val webView = home("expired-access", "unknown-refresh")
        val reply = call(webView, "auth.deactivate-biometric")
        assertTrue(reply, """"status":400""" in reply && "not signed in" in reply)
        assertEquals("expired-access", runBlocking { store.accessToken() })
    }
}
