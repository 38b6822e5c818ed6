/*
 * Maps each text and image role of the sign-in, sign-up, success and update screens to a Compose
 * Multiplatform resource from the generated Res accessor. String roles are Lazy fields, so no
 * Res.string accessor is touched until a caller reads value, and @JvmField lets Java read each one
 * as a plain static field. The @JvmStatic functions instead return the resource on every call,
 * with no caching. Several roles point at one key, so editing that key's text changes each of
 * those roles. Drawables are built on first read by DefaultLocalProvider from a kind number.
 */
package unnamed

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/** The strings of the login and update screens, by the role the screens give them. */
object ErrorStringResources {
    /**
     * Each lazy uses Kotlin's default synchronized mode, so the first read of value from any
     * thread runs the lookup once, and later reads return the same StringResource.
     */
    @JvmField val TITLE: Lazy<StringResource> = lazy { Res.string.registration_logo_tagline }
    @JvmField val SUBTITLE: Lazy<StringResource> = lazy { Res.string.registration_ap_message_app }
    @JvmField val forgotPasswordPrefix: Lazy<StringResource> = lazy { Res.string.registration_login_forgot_hint_prefix }
    @JvmField val forgotPasswordLink: Lazy<StringResource> = lazy { Res.string.registration_reset_password }
    @JvmField val forgotPasswordSuffix: Lazy<StringResource> = lazy { Res.string.registration_login_forgot_hint_suffix }
    /**
     * Reads the same key as forgotPasswordLink, so both roles show one text.
     */
    @JvmField val forgotPasswordShort: Lazy<StringResource> = lazy { Res.string.registration_reset_password }
    @JvmField val confirmLabel: Lazy<StringResource> = lazy { Res.string.confirm }
    @JvmField val dismissLabel: Lazy<StringResource> = lazy { Res.string.registration_later_plain }
    @JvmField val invalidPasswordError: Lazy<StringResource> = lazy { Res.string.registration_reset_password_min_length_error }
    @JvmField val loginTitle: Lazy<StringResource> = lazy { Res.string.registration_login_title }
    @JvmField val loginSubtitle: Lazy<StringResource> = lazy { Res.string.registration_password_enter }
    @JvmField val phoneLabel: Lazy<StringResource> = lazy { Res.string.registration_mobile_number }
    @JvmField val phoneHint: Lazy<StringResource> = lazy { Res.string.registration_mobile_hint }
    @JvmField val passwordLabel: Lazy<StringResource> = lazy { Res.string.registration_password }
    @JvmField val noAccountText: Lazy<StringResource> = lazy { Res.string.registration_login_account_not_found }
    @JvmField val loginButton: Lazy<StringResource> = lazy { Res.string.registration_login }
    @JvmField val signUpPrefix: Lazy<StringResource> = lazy { Res.string.registration_login_signup_hint_prefix }
    @JvmField val signUpSuffix: Lazy<StringResource> = lazy { Res.string.registration_login_signup_hint_suffix }

    /**
     * emailLabel and emailHint read the same keys as phoneLabel and phoneHint, and signInLink
     * reads the same key as loginButton, so these fields share their texts.
     */
    @JvmField val emailLabel: Lazy<StringResource> = lazy { Res.string.registration_mobile_number }
    @JvmField val emailHint: Lazy<StringResource> = lazy { Res.string.registration_mobile_hint }
    @JvmField val signInLink: Lazy<StringResource> = lazy { Res.string.registration_login }
    @JvmField val submitLabel: Lazy<StringResource> = lazy { Res.string.registration_sign_up }
    @JvmField val termsPrefix: Lazy<StringResource> = lazy { Res.string.registration_signup_terms_all }

    @JvmStatic fun emptyEmailError(): StringResource = Res.string.registration_mobile_enter

    /**
     * invalidEmailError and invalidPhoneError return one key, as do genericError and
     * defaultErrorText, so a change to either key shows in both roles.
     */
    @JvmStatic fun invalidEmailError(): StringResource = Res.string.registration_mobile_invalid

    @JvmStatic fun genericError(): StringResource = Res.string.unknown_error_occurred

    @JvmStatic fun requiredFieldError(): StringResource = Res.string.registration_mobile_validation_error

    @JvmStatic fun invalidPhoneError(): StringResource = Res.string.registration_mobile_invalid

    @JvmStatic fun defaultErrorText(): StringResource = Res.string.unknown_error_occurred

    @JvmStatic fun errorIconDescription(): StringResource = Res.string.content_description_error
}

/**
 * A second table of roles for the sign-up, consent and verification-success texts, read the same
 * way as ErrorStringResources.
 */
object StringResourceHolder {
    @JvmField val successTitle: Lazy<StringResource> = lazy { Res.string.registration_kyc_success_title }
    @JvmField val successMessage: Lazy<StringResource> = lazy { Res.string.registration_kyc_success_redirect }
    @JvmField val signUpTitle: Lazy<StringResource> = lazy { Res.string.registration_signup_title }
    @JvmField val signUpLink: Lazy<StringResource> = lazy { Res.string.registration_sign_up_plain }
    @JvmField val accountExistsMessage: Lazy<StringResource> = lazy { Res.string.registration_signup_already_registered }
    @JvmField val extraFieldPlaceholder: Lazy<StringResource> = lazy { Res.string.registration_signup_referral_placeholder }
    @JvmField val moreOptions: Lazy<StringResource> = lazy { Res.string.registration_signup_referral_toggle }
    @JvmField val privacyLink: Lazy<StringResource> = lazy { Res.string.registration_signup_privacy_link }
    @JvmField val privacyPrefix: Lazy<StringResource> = lazy { Res.string.registration_and }
    @JvmField val promptStart: Lazy<StringResource> = lazy { Res.string.registration_signup_have_account }
    @JvmField val promptEnd: Lazy<StringResource> = lazy { Res.string.registration_signup_hint_suffix }
    /**
     * Same key as signUpTitle, so the two roles show one text.
     */
    @JvmField val signInSuffix: Lazy<StringResource> = lazy { Res.string.registration_signup_title }
    @JvmField val subtitle: Lazy<StringResource> = lazy { Res.string.registration_mobile_description }
    @JvmField val termsLink: Lazy<StringResource> = lazy { Res.string.registration_signup_terms_link }
    @JvmField val termsSuffix: Lazy<StringResource> = lazy { Res.string.registration_signup_terms_accept_suffix }

    /**
     * Returned on each call, unlike the Lazy fields above.
     */
    @JvmStatic fun consentRequired(): StringResource = Res.string.registration_signup_terms_required
}

/** The drawables of the screens, each the entry its provider class builds. */
object DrawableResources {
    /**
     * Creates a DefaultLocalProvider for the kind narrowed to a byte, calls it once on first read
     * and casts its result. If that provider returns anything other than a DrawableResource, the
     * first read throws ClassCastException. Every kind used below fits in a byte, so toByte keeps
     * its value.
     */
    private fun drawable(kind: Int): Lazy<DrawableResource> = lazy { DefaultLocalProvider(kind.toByte()).invoke() as DrawableResource }

    @JvmField val LOGO = drawable(11)
    @JvmField val UPDATE_DARK = drawable(23)
    @JvmField val UPDATE_LIGHT = drawable(24)
    @JvmField val errorIcon = drawable(28)
}
