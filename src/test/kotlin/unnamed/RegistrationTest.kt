/*
 * Walks sign-up from the app's first screen, using codes read from the backend's Auth.sentCodes.
 * It covers the password rules, the identity check and putting it off, the validation messages for
 * phone and code, stepping back, and the resend timer for the code. signUpToPassword carries a new
 * number through phone, terms and code to the password step, where two of the tests continue.
 */
package unnamed

import android.os.Looper
import backend.Auth
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RegistrationTest : AuthScreensTest() {
    /** From the app's start, [phone] signs up with the code sent to it, on to the password step. */
    private fun signUpToPassword(phone: String) {
        start()
        type(Res.string.registration_mobile_number, phone)
        tick(Res.string.registration_signup_terms_accept_suffix)
        tap(Res.string.registration_sign_up)
        await(Res.string.registration_verification_enter_code)
        // The backend records each code it sends under the number; getValue throws if no code was
        // sent to phone.
        type(Res.string.registration_verification_enter_code, Auth.sentCodes.getValue(phone))
        tap(Res.string.registration_verification_button_title)
        await(Res.string.registration_reset_password_label)
    }

    @Test
    fun aNewNumberRegistersThroughTheCodePasswordAndIdentityCheckToHome() {
        val phone = "09351234567"
        signUpToPassword(phone)
        // abcdefgh lacks an uppercase letter and is refused with its message; Abcdefg1, typed over
        // it, is then accepted.
        type(Res.string.registration_reset_password_label, "abcdefgh")
        tap(Res.string.registration_mobile_button_title)
        await(Res.string.registration_reset_password_uppercase_error)
        type(Res.string.registration_reset_password_label, "Abcdefg1")
        tap(Res.string.registration_mobile_button_title)

        await(Res.string.registration_kyc_year)
        // The identity form takes year 1370, month 5 and day 15; national code 0012345678 brings
        // the invalid message, and 0012345679, typed over it, goes through to home.
        type(Res.string.registration_kyc_year, "1370")
        choose(Res.string.registration_kyc_month, "5")
        choose(Res.string.registration_kyc_day, "15")
        type(Res.string.registration_kyc_national_code, "0012345678")
        tap(Res.string.registration_kyc_submit)
        await(Res.string.registration_kyc_national_code_invalid)
        type(Res.string.registration_kyc_national_code, "0012345679")
        tap(Res.string.registration_kyc_submit)
        awaitHome()
        assertEquals("Abcdefg1", Auth.users.getValue(phone).password)
        assertEquals("0012345679", Auth.users.getValue(phone).nationalId)
    }

    @Test
    fun theIdentityCheckPutOffLeavesTheSignedUpUserAtHome() {
        val phone = "09351234511"
        signUpToPassword(phone)
        type(Res.string.registration_reset_password_label, "Abcdefg1")
        tap(Res.string.registration_mobile_button_title)
        await(Res.string.registration_kyc_year)
        // Putting the check off still ends at home, with no national id saved on the backend.
        tap(Res.string.registration_later)
        awaitHome()
        assertEquals(null, Auth.users.getValue(phone).nationalId)
    }

    @Test
    fun aMalformedOrRegisteredNumberAShortCodeAndAWrongCodeShowTheirMessagesAndBackStepsBack() {
        start()
        type(Res.string.registration_mobile_number, "0912-55")
        // The terms are ticked once; the later attempts stay on the same screen and keep the tick.
        tick(Res.string.registration_signup_terms_accept_suffix)
        tap(Res.string.registration_sign_up)
        await(Res.string.registration_mobile_invalid)

        // A number already in Auth.users is refused at sign-up with its own message.
        Auth.users["09351239999"] = Auth.User("09351239999", "existing-pass", "R9")
        type(Res.string.registration_mobile_number, "09351239999")
        tap(Res.string.registration_sign_up)
        await(Res.string.registration_signup_already_registered)

        type(Res.string.registration_mobile_number, "09351230000")
        tap(Res.string.registration_sign_up)
        await(Res.string.registration_verification_enter_code)
        // Three digits bring the length message; 000000 has the right length and brings the
        // wrong-code message.
        type(Res.string.registration_verification_enter_code, "123")
        tap(Res.string.registration_verification_button_title)
        await(Res.string.registration_verification_code_length)
        type(Res.string.registration_verification_enter_code, "000000")
        tap(Res.string.registration_verification_button_title)
        await(Res.string.registration_verification_wrong_code)

        // Back from the code step returns to the phone step.
        activity.onBackPressedDispatcher.onBackPressed()
        await(Res.string.registration_mobile_number)
    }

    @Test
    fun theCodeCanBeSentAgainOnceItsTwoMinutesAreOver() {
        start()
        val phone = "09351234500"
        type(Res.string.registration_mobile_number, phone)
        tick(Res.string.registration_signup_terms_accept_suffix)
        tap(Res.string.registration_sign_up)
        await(Res.string.registration_verification_enter_code)
        // idleFor moves the main looper's clock forward. After 115 seconds resend is still
        // disabled; 6 more, 121 in all, enable it, matching the two minutes the test expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(115))
        assertFalse(canTap(Res.string.registration_verification_resend_code))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        settle { canTap(Res.string.registration_verification_resend_code) }
        // Removing the recorded code lets the wait below prove that a new code was sent.
        Auth.sentCodes.remove(phone)
        tap(Res.string.registration_verification_resend_code)
        // After a resend the button is expected to be disabled again while the new countdown runs.
        settle { Auth.sentCodes.containsKey(phone) && !canTap(Res.string.registration_verification_resend_code) }
        assertFalse(canTap(Res.string.registration_verification_resend_code))
        type(Res.string.registration_verification_enter_code, Auth.sentCodes.getValue(phone))
        tap(Res.string.registration_verification_button_title)
        await(Res.string.registration_reset_password_label)
    }
}
