/*
 * Drives the forgotten-password screens against the backend's Auth records. A known number gets a
 * code, read back from Auth.sentCodes, sets a new password and then logs in with it. An unknown
 * number gets the generic error and no code.
 */
package unnamed

import backend.Auth
import org.junit.Assert.assertEquals
import org.junit.Test

class ForgotPasswordTest : AuthScreensTest() {
    /** From sign-up to login, then to the forgotten-password step. */
    private fun openForgotPassword() {
        start()
        tap(Res.string.registration_login)
        await(Res.string.registration_login_title)
        tap(Res.string.registration_reset_password)
        await(Res.string.registration_mobile_button_title)
    }

    @Test
    fun aForgottenPasswordIsReplacedWithTheCodeSentToThePhoneAndThenLogsIn() {
        val phone = "09121112233"
        Auth.users[phone] = Auth.User(phone, "old-password", "R3")
        openForgotPassword()
        type(Res.string.registration_mobile_number, phone)
        tap(Res.string.registration_mobile_button_title)
        await(Res.string.registration_verification_enter_code)
        type(Res.string.registration_verification_enter_code, Auth.sentCodes.getValue(phone))
        tap(Res.string.registration_verification_button_title)
        await(Res.string.registration_reset_password_label_new)
        type(Res.string.registration_reset_password_label_new, "NewPass12")
        // The new-password step uses the same button title as the phone step.
        tap(Res.string.registration_mobile_button_title)
        await(Res.string.registration_login_title)
        // Success returns to the login screen, where the same fields then take the new password.
        assertEquals("NewPass12", Auth.users.getValue(phone).password)

        type(Res.string.registration_mobile_number, phone)
        type(Res.string.registration_password, "NewPass12")
        tap(Res.string.registration_login)
        awaitHome()
    }

    @Test
    fun anUnknownNumberGetsNoCodeAndSaysSo() {
        openForgotPassword()
        type(Res.string.registration_mobile_number, "09129998877")
        tap(Res.string.registration_mobile_button_title)
        await(Res.string.unknown_error_occurred)
        assertEquals(null, Auth.sentCodes["09129998877"])
    }
}
