/*
 * Maps each string name the app's screens use to a Compose resources StringResource, built at most
 * once, on the first read of its property. Most entries come from four provider classes, each
 * picked with a byte case code whose result is cast to StringResource. A group of fourteen is
 * built here directly by extraString, from a key plus an offset and size within the common strings
 * file. Extension properties at the end give some entries a second name by reading the same lazy
 * property. No call order is needed: reading a property runs only that property's initializer, and
 * an initializer whose provider returns anything other than a StringResource fails that read with
 * a ClassCastException.
 */
package unnamed

import org.jetbrains.compose.resources.StringResource

/**
 * The app's Compose resources by name: each string is the entry its provider class builds (the
 * provider and case that hold its place in the strings file).
 */
object Res {
    /**
     * A nested object with a lowercase name, so call sites read Res.string.name as Compose
     * resource accessors do. Each property is initialized on its own, so reading one builds none
     * of the others. Kotlin's lazy defaults to synchronized mode, so two threads reading a
     * property for the first time at the same moment still get a single instance.
     */
    object string {
        // Strings the flows name that the provider tables do not hold: they follow the tables' entries in the file.
        val sms_limit_reached: StringResource by lazy { extraString("sms_limit_reached", 14234L, 81L) }
        /**
         * These entries sit back to back in the file, each starting one past the end of the one
         * before. sms_limit_reached starts at 14234 and spans 81, ending at 14315, so this entry
         * starts at 14316. This one spans 70, ending at 14386, so the next starts at 14387. The
         * numbers must match the file's real layout, because the read takes exactly size units
         * starting at offset.
         */
        val profile_load_error: StringResource by lazy { extraString("profile_load_error", 14316L, 70L) }
        val sign_up_failed_check_log: StringResource by lazy { extraString("sign_up_failed_check_log", 14387L, 76L) }
        /**
         * Same spacing: 14387 + 76 ends at 14463, and this entry starts at 14464; its size of 89
         * puts the next start at 14554.
         */
        val key_in_check_fail: StringResource by lazy { extraString("key_in_check_fail", 14464L, 89L) }
        val your_age_17: StringResource by lazy { extraString("your_age_17", 14554L, 67L) }
        val not_taiwanese_id: StringResource by lazy { extraString("not_taiwanese_id", 14622L, 68L) }
        /**
         * 14622 + 68 from not_taiwanese_id ends at 14690, so this entry opens at 14691; its size
         * of 55 gives month a start of 14747.
         */
        val registration_kyc_birth_date: StringResource by lazy { extraString("registration_kyc_birth_date", 14691L, 55L) }
        val registration_kyc_month: StringResource by lazy { extraString("registration_kyc_month", 14747L, 38L) }
        /**
         * Month spans 38 from 14747, ending at 14785, and day starts at 14786; 32 more ends it at
         * 14818, just before month_enter at 14819.
         */
        val registration_kyc_day: StringResource by lazy { extraString("registration_kyc_day", 14786L, 32L) }
        val registration_kyc_month_enter: StringResource by lazy { extraString("registration_kyc_month_enter", 14819L, 60L) }
        val registration_kyc_month_invalid: StringResource by lazy { extraString("registration_kyc_month_invalid", 14880L, 58L) }
        val registration_kyc_day_enter: StringResource by lazy { extraString("registration_kyc_day_enter", 14939L, 54L) }
        val registration_kyc_day_invalid: StringResource by lazy { extraString("registration_kyc_day_invalid", 14994L, 52L) }
        /**
         * The last of the fourteen hand-built entries, spanning 55 from 15047 and ending at 15102.
         * An entry added after it needs an offset taken from the file, not one worked out from
         * this list.
         */
        val empty_state_message: StringResource by lazy { extraString("empty_state_message", 15047L, 55L) }
        /**
         * From here on, each property builds a fresh provider with a case code and casts what
         * invoke returns. The link between a code and a string lives in the provider, so changing
         * a code here without changing the provider hands out a different string under this name.
         * A mismatch shows up only on the first read of the property, not when the app starts.
         */
        val registration_login_title: StringResource by lazy { StringResourceProvider(0.toByte()).invoke() as StringResource }
        val content_description_error: StringResource by lazy { StringResourceProvider(1.toByte()).invoke() as StringResource }
        val registration_logo_tagline: StringResource by lazy { StringResourceProvider(2.toByte()).invoke() as StringResource }
        val registration_mobile_button_title: StringResource by lazy { StringResourceProvider(3.toByte()).invoke() as StringResource }
        val profile: StringResource by lazy { StringResourceProvider(4.toByte()).invoke() as StringResource }
        val registration_mobile_description: StringResource by lazy { StringResourceProvider(5.toByte()).invoke() as StringResource }
        val registration_mobile_enter: StringResource by lazy { StringResourceProvider(6.toByte()).invoke() as StringResource }
        val registration_mobile_hint: StringResource by lazy { StringResourceProvider(7.toByte()).invoke() as StringResource }
        val registration_mobile_invalid: StringResource by lazy { StringResourceProvider(8.toByte()).invoke() as StringResource }
        val registration_mobile_number: StringResource by lazy { StringResourceProvider(9.toByte()).invoke() as StringResource }
        /**
         * Codes within one provider table are contiguous; this is case 10 of
         * StringResourceProvider, between case 9 (registration_mobile_number) and case 11
         * (registration_mobile_validation).
         */
        val registration_mobile_title: StringResource by lazy { StringResourceProvider(10.toByte()).invoke() as StringResource }
        val registration_mobile_validation: StringResource by lazy { StringResourceProvider(11.toByte()).invoke() as StringResource }
        val registration_mobile_validation_error: StringResource by lazy { StringResourceProvider(12.toByte()).invoke() as StringResource }
        val empty_payload_error: StringResource by lazy { StringResourceProvider(13.toByte()).invoke() as StringResource }
        val registration_no_internet: StringResource by lazy { StringResourceProvider(14.toByte()).invoke() as StringResource }
        val registration_and: StringResource by lazy { StringResourceProvider(15.toByte()).invoke() as StringResource }
        val registration_or: StringResource by lazy { StringResourceProvider(16.toByte()).invoke() as StringResource }
        val registration_password: StringResource by lazy { StringResourceProvider(17.toByte()).invoke() as StringResource }
        val registration_password_enter: StringResource by lazy { StringResourceProvider(18.toByte()).invoke() as StringResource }
        val registration_please_retry: StringResource by lazy { StringResourceProvider(19.toByte()).invoke() as StringResource }
        val registration_referral_not_found: StringResource by lazy { StringResourceProvider(20.toByte()).invoke() as StringResource }
        val registration_reset_password: StringResource by lazy { StringResourceProvider(21.toByte()).invoke() as StringResource }
        val registration_reset_password_digit_error: StringResource by lazy { StringResourceProvider(22.toByte()).invoke() as StringResource }
        val registration_reset_password_enter_new: StringResource by lazy { StringResourceProvider(23.toByte()).invoke() as StringResource }
        val registration_reset_password_label: StringResource by lazy { StringResourceProvider(24.toByte()).invoke() as StringResource }
        val english: StringResource by lazy { StringResourceProvider(25.toByte()).invoke() as StringResource }
        val registration_ap_message_app: StringResource by lazy { StringResourceProvider(26.toByte()).invoke() as StringResource }
        val registration_reset_password_label_new: StringResource by lazy { StringResourceProvider(27.toByte()).invoke() as StringResource }
        /**
         * Case 28 is the highest consecutive code in this table; the next entry jumps to 99.
         */
        val registration_signup_hint_prefix: StringResource by lazy { StringResourceProvider(28.toByte()).invoke() as StringResource }
        /**
         * This table runs from 0 to 28 and then 99, and the StringResourceProvider2 and
         * StringResourceFactory tables follow the same pattern. StringResourceProvider3 stops at
         * 27 and has no 99 entry.
         */
        val registration_reset_password_lowercase_error: StringResource by lazy { StringResourceProvider(99.toByte()).invoke() as StringResource }
        /**
         * StringResourceProvider2's codes start again at 0. The same code names different strings
         * in different provider classes, so an entry is identified by its class and code together.
         */
        val registration_signup_hint_suffix: StringResource by lazy { StringResourceProvider2(0.toByte()).invoke() as StringResource }
        val registration_signup_privacy_link: StringResource by lazy { StringResourceProvider2(1.toByte()).invoke() as StringResource }
        val registration_signup_referral_placeholder: StringResource by lazy { StringResourceProvider2(2.toByte()).invoke() as StringResource }
        val registration_signup_referral_toggle: StringResource by lazy { StringResourceProvider2(3.toByte()).invoke() as StringResource }
        val registration_signup_terms_accept_suffix: StringResource by lazy { StringResourceProvider2(4.toByte()).invoke() as StringResource }
        val registration_signup_terms_all: StringResource by lazy { StringResourceProvider2(5.toByte()).invoke() as StringResource }
        val registration_signup_terms_link: StringResource by lazy { StringResourceProvider2(6.toByte()).invoke() as StringResource }
        val registration_signup_terms_required: StringResource by lazy { StringResourceProvider2(7.toByte()).invoke() as StringResource }
        val registration_reset_rule_uppercase: StringResource by lazy { StringResourceProvider2(8.toByte()).invoke() as StringResource }
        val registration_signup_title: StringResource by lazy { StringResourceProvider2(9.toByte()).invoke() as StringResource }
        val registration_terms: StringResource by lazy { StringResourceProvider2(10.toByte()).invoke() as StringResource }
        val registration_reset_password_min_length_error: StringResource by lazy { StringResourceProvider2(11.toByte()).invoke() as StringResource }
        val registration_verification_button_title: StringResource by lazy { StringResourceProvider2(12.toByte()).invoke() as StringResource }
        val registration_verification_code_invalid: StringResource by lazy { StringResourceProvider2(13.toByte()).invoke() as StringResource }
        val registration_verification_code_length: StringResource by lazy { StringResourceProvider2(14.toByte()).invoke() as StringResource }
        val registration_verification_description: StringResource by lazy { StringResourceProvider2(15.toByte()).invoke() as StringResource }
        val registration_verification_edit_number: StringResource by lazy { StringResourceProvider2(16.toByte()).invoke() as StringResource }
        val registration_verification_enter_code: StringResource by lazy { StringResourceProvider2(17.toByte()).invoke() as StringResource }
        val registration_verification_resend_code: StringResource by lazy { StringResourceProvider2(18.toByte()).invoke() as StringResource }
        val registration_reset_title: StringResource by lazy { StringResourceProvider2(19.toByte()).invoke() as StringResource }
        val registration_verification_resend_time: StringResource by lazy { StringResourceProvider2(20.toByte()).invoke() as StringResource }
        val registration_verification_title: StringResource by lazy { StringResourceProvider2(21.toByte()).invoke() as StringResource }
        val registration_verification_wrong_code: StringResource by lazy { StringResourceProvider2(22.toByte()).invoke() as StringResource }
        val registration_reset_password_placeholder: StringResource by lazy { StringResourceProvider2(23.toByte()).invoke() as StringResource }
        val registration_waf_error: StringResource by lazy { StringResourceProvider2(24.toByte()).invoke() as StringResource }
        val search: StringResource by lazy { StringResourceProvider2(25.toByte()).invoke() as StringResource }
        val select_language: StringResource by lazy { StringResourceProvider2(26.toByte()).invoke() as StringResource }
        val select_theme: StringResource by lazy { StringResourceProvider2(27.toByte()).invoke() as StringResource }
        val server_error: StringResource by lazy { StringResourceProvider2(28.toByte()).invoke() as StringResource }
        /**
         * Case 99 of StringResourceProvider2, following its case 28 (server_error), as in the
         * first table.
         */
        val theme_dark: StringResource by lazy { StringResourceProvider2(99.toByte()).invoke() as StringResource }
        /**
         * StringResourceProvider3 has twenty-eight entries, codes 0 to 27, and is the only table
         * with no 99 entry.
         */
        val registration_reset_title_new: StringResource by lazy { StringResourceProvider3(0.toByte()).invoke() as StringResource }
        val theme_light: StringResource by lazy { StringResourceProvider3(1.toByte()).invoke() as StringResource }
        val theme_system: StringResource by lazy { StringResourceProvider3(2.toByte()).invoke() as StringResource }
        val unknown_error_occurred: StringResource by lazy { StringResourceProvider3(3.toByte()).invoke() as StringResource }
        val widget_battery_exemption_allow: StringResource by lazy { StringResourceProvider3(4.toByte()).invoke() as StringResource }
        val registration_reset_password_placeholder_new: StringResource by lazy { StringResourceProvider3(5.toByte()).invoke() as StringResource }
        val widget_battery_exemption_later: StringResource by lazy { StringResourceProvider3(6.toByte()).invoke() as StringResource }
        val widget_battery_exemption_message: StringResource by lazy { StringResourceProvider3(7.toByte()).invoke() as StringResource }
        val widget_battery_exemption_title: StringResource by lazy { StringResourceProvider3(8.toByte()).invoke() as StringResource }
        val widget_gold: StringResource by lazy { StringResourceProvider3(9.toByte()).invoke() as StringResource }
        val widget_gold_unit_milligram: StringResource by lazy { StringResourceProvider3(10.toByte()).invoke() as StringResource }
        val registration_server_change_message: StringResource by lazy { StringResourceProvider3(11.toByte()).invoke() as StringResource }
        val widget_last_update: StringResource by lazy { StringResourceProvider3(12.toByte()).invoke() as StringResource }
        val widget_price_stale: StringResource by lazy { StringResourceProvider3(13.toByte()).invoke() as StringResource }
        val widget_price_unit_rial: StringResource by lazy { StringResourceProvider3(14.toByte()).invoke() as StringResource }
        val widget_refreshing: StringResource by lazy { StringResourceProvider3(15.toByte()).invoke() as StringResource }
        val widget_silver: StringResource by lazy { StringResourceProvider3(16.toByte()).invoke() as StringResource }
        val registration_reset_password_same_as_old: StringResource by lazy { StringResourceProvider3(17.toByte()).invoke() as StringResource }
        val widget_silver_unit_gram: StringResource by lazy { StringResourceProvider3(18.toByte()).invoke() as StringResource }
        val registration_reset_password_uppercase_error: StringResource by lazy { StringResourceProvider3(19.toByte()).invoke() as StringResource }
        val registration_reset_rule_digit: StringResource by lazy { StringResourceProvider3(20.toByte()).invoke() as StringResource }
        val registration_reset_rule_lowercase: StringResource by lazy { StringResourceProvider3(21.toByte()).invoke() as StringResource }
        val registration_server_change_title: StringResource by lazy { StringResourceProvider3(22.toByte()).invoke() as StringResource }
        val registration_reset_rule_min_length: StringResource by lazy { StringResourceProvider3(23.toByte()).invoke() as StringResource }
        val registration_sign_up: StringResource by lazy { StringResourceProvider3(24.toByte()).invoke() as StringResource }
        val registration_sign_up_plain: StringResource by lazy { StringResourceProvider3(25.toByte()).invoke() as StringResource }
        val registration_signup_already_registered: StringResource by lazy { StringResourceProvider3(26.toByte()).invoke() as StringResource }
        /**
         * Case 27 is the last entry of StringResourceProvider3; the next property switches to
         * StringResourceFactory.
         */
        val registration_signup_have_account: StringResource by lazy { StringResourceProvider3(27.toByte()).invoke() as StringResource }
        /**
         * StringResourceFactory is called like the provider classes: it is built with a byte code,
         * and its invoke result is cast. Its codes again start at 0.
         */
        val registration_kyc_national_code: StringResource by lazy { StringResourceFactory(0.toByte()).invoke() as StringResource }
        val internet_connection_error: StringResource by lazy { StringResourceFactory(1.toByte()).invoke() as StringResource }
        val registration_kyc_national_code_enter: StringResource by lazy { StringResourceFactory(2.toByte()).invoke() as StringResource }
        val registration_kyc_national_code_exists: StringResource by lazy { StringResourceFactory(3.toByte()).invoke() as StringResource }
        val registration_kyc_national_code_hint: StringResource by lazy { StringResourceFactory(4.toByte()).invoke() as StringResource }
        val registration_kyc_national_code_invalid: StringResource by lazy { StringResourceFactory(5.toByte()).invoke() as StringResource }
        val registration_kyc_national_code_length: StringResource by lazy { StringResourceFactory(6.toByte()).invoke() as StringResource }
        val component_mobile_validation: StringResource by lazy { StringResourceFactory(7.toByte()).invoke() as StringResource }
        val registration_kyc_notice_description: StringResource by lazy { StringResourceFactory(8.toByte()).invoke() as StringResource }
        val registration_kyc_notice_title: StringResource by lazy { StringResourceFactory(9.toByte()).invoke() as StringResource }
        val registration_kyc_submit: StringResource by lazy { StringResourceFactory(10.toByte()).invoke() as StringResource }
        val registration_kyc_success_redirect: StringResource by lazy { StringResourceFactory(11.toByte()).invoke() as StringResource }
        val json_convert_error: StringResource by lazy { StringResourceFactory(12.toByte()).invoke() as StringResource }
        val registration_kyc_success_title: StringResource by lazy { StringResourceFactory(13.toByte()).invoke() as StringResource }
        val registration_kyc_title: StringResource by lazy { StringResourceFactory(14.toByte()).invoke() as StringResource }
        val registration_kyc_year: StringResource by lazy { StringResourceFactory(15.toByte()).invoke() as StringResource }
        val registration_kyc_year_enter: StringResource by lazy { StringResourceFactory(16.toByte()).invoke() as StringResource }
        val registration_kyc_year_invalid: StringResource by lazy { StringResourceFactory(17.toByte()).invoke() as StringResource }
        val registration_kyc_year_range_invalid: StringResource by lazy { StringResourceFactory(18.toByte()).invoke() as StringResource }
        /**
         * Case 19 of StringResourceFactory, placed between the registration_kyc_year entries and
         * the registration_later entries by code, whatever its name.
         */
        val confirm: StringResource by lazy { StringResourceFactory(19.toByte()).invoke() as StringResource }
        val registration_later: StringResource by lazy { StringResourceFactory(20.toByte()).invoke() as StringResource }
        val registration_later_plain: StringResource by lazy { StringResourceFactory(21.toByte()).invoke() as StringResource }
        val registration_login: StringResource by lazy { StringResourceFactory(22.toByte()).invoke() as StringResource }
        val persian: StringResource by lazy { StringResourceFactory(23.toByte()).invoke() as StringResource }
        val registration_login_account_not_found: StringResource by lazy { StringResourceFactory(24.toByte()).invoke() as StringResource }
        val registration_login_forgot_hint_prefix: StringResource by lazy { StringResourceFactory(25.toByte()).invoke() as StringResource }
        val registration_login_forgot_hint_suffix: StringResource by lazy { StringResourceFactory(26.toByte()).invoke() as StringResource }
        val registration_login_no_account: StringResource by lazy { StringResourceFactory(27.toByte()).invoke() as StringResource }
        val registration_login_signup_hint_prefix: StringResource by lazy { StringResourceFactory(28.toByte()).invoke() as StringResource }
        /**
         * Case 99 of StringResourceFactory, after its case 28; this is the final entry in the
         * object.
         */
        val registration_login_signup_hint_suffix: StringResource by lazy { StringResourceFactory(99.toByte()).invoke() as StringResource }
    }
}

/** The widget labels under the names the widget reads them by. */
val Res.string.widget_label_gold: StringResource get() = Res.string.widget_gold

/**
 * Has no backing field, so each read goes through to Res.string.widget_silver. The two names
 * therefore return the same instance and share one initialization.
 */
val Res.string.widget_label_coin: StringResource get() = Res.string.widget_silver

/**
 * These are extensions on the Res.string object in package unnamed, so callers in other packages
 * see them only through an import.
 */
val Res.string.widget_unit_gold: StringResource get() = Res.string.widget_gold_unit_milligram

/**
 * Returns the widget_silver_unit_gram entry; changing the target here changes what every reader of
 * widget_word_newest gets, with no change at the call sites.
 */
val Res.string.widget_word_newest: StringResource get() = Res.string.widget_silver_unit_gram

/**
 * Reads widget_price_unit_rial, case 14 of StringResourceProvider3.
 */
val Res.string.widget_word_rial: StringResource get() = Res.string.widget_price_unit_rial

/**
 * Reads widget_last_update, case 12 of StringResourceProvider3; the first read of either name runs
 * that provider once.
 */
val Res.string.last_price_update: StringResource get() = Res.string.widget_last_update

/**
 * Reads widget_refreshing, case 15 of StringResourceProvider3.
 */
val Res.string.widget_updating: StringResource get() = Res.string.widget_refreshing

/**
 * Reads widget_price_stale, case 13 of StringResourceProvider3.
 */
val Res.string.widget_not_today: StringResource get() = Res.string.widget_price_stale

/**
 * Builds a resource whose id is the key with "string:" in front and whose key is the bare name. It
 * has a single ResourceItem with an empty qualifier set, so the same slice of the common strings
 * file serves every configuration. For example, extraString("your_age_17", 14554L, 67L) gives the
 * id "string:your_age_17" and reads 67 units starting at offset 14554. The opt-in is needed
 * because the ResourceItem and StringResource constructors are internal resource API.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private fun extraString(key: String, offset: Long, size: Long) = StringResource(
    "string:$key", key,
    setOf(org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/com.platform.resources/values/strings.commonMain.cvr", offset, size)),
)
