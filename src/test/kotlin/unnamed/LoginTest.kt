/*
 * Checks password login from the sign-up screen: a wrong password for a seeded user shows the
 * generic error, and the right password typed over it reaches home.
 */
package unnamed

import backend.Auth
import org.junit.Test

class LoginTest : AuthScreensTest() {
    @Test
    fun anExistingUserGoesFromSignUpToLoginAndInWithTheRightPassword() {
        Auth.users["09120000001"] = Auth.User("09120000001", "secret-pass", "R1").apply { firstName = "Sara" }
        start()
        tap(Res.string.registration_login)
        await(Res.string.registration_login_title)
        type(Res.string.registration_mobile_number, "09120000001")
        type(Res.string.registration_password, "wrong-pass")
        tap(Res.string.registration_login)
        await(Res.string.unknown_error_occurred)

        type(Res.string.registration_password, "secret-pass")
        tap(Res.string.registration_login)
        awaitHome()
    }
}
