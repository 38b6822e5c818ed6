/*
 * Builds a Compose Multiplatform StringResource chosen by the index byte, creating new objects on
 * every invoke call with no caching. Each resource gets the id "string:" plus its key, and a
 * single ResourceItem in the shared commonMain strings file, given by gz0.a, a byte offset and a
 * size. Indexes 0 to 28 each map to one key; any other value, negative bytes included, falls
 * through to the lowercase-error key. Entry order follows the index, not the offset or key name.
 */
package unnamed;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

public final class StringResourceProvider implements Action {
    /**
     * Fixed at construction, so one instance always builds the same key.
     */
    public final byte index;

    public StringResourceProvider(byte index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // A new StringResource and ResourceItem are created on each call rather than reused.
        switch (this.index) {
            case 0:
                // Region starts at 6778 and is 44 bytes long, ending just before 6822.
                return new StringResource("string:registration_login_title", "registration_login_title", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6778L, 44L)));
            case 1:
                return new StringResource("string:content_description_error", "content_description_error", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 432L, 41L)));
            case 2:
                // This entry ends at 6862 + 137 = 6999, one byte before the next entry's offset of
                // 7000.
                return new StringResource("string:registration_logo_tagline", "registration_logo_tagline", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6862L, 137L)));
            case 3:
                return new StringResource("string:registration_mobile_button_title", "registration_mobile_button_title", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7000L, 80L)));
            case 4:
                // Offsets are not in index order: profile sits at 930, far before the registration
                // entries around it.
                return new StringResource("string:profile", "profile", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 930L, 35L)));
            case 5:
                // 183 bytes from 7081 reach 7264; the entry for index 6 begins at 7265, keeping
                // the one-byte spacing.
                return new StringResource("string:registration_mobile_description", "registration_mobile_description", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7081L, 183L)));
            case 6:
                return new StringResource("string:registration_mobile_enter", "registration_mobile_enter", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7265L, 97L)));
            case 7:
                return new StringResource("string:registration_mobile_hint", "registration_mobile_hint", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7363L, 92L)));
            case 8:
                // 7456 + 95 = 7551, one byte before index 9 at 7552.
                return new StringResource("string:registration_mobile_invalid", "registration_mobile_invalid", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7456L, 95L)));
            case 9:
                return new StringResource("string:registration_mobile_number", "registration_mobile_number", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7552L, 66L)));
            case 10:
                return new StringResource("string:registration_mobile_title", "registration_mobile_title", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7619L, 45L)));
            case 11:
                // Index 11 is placed after index 12 in the file: 7665 + 124 = 7789, one byte
                // before 7790.
                return new StringResource("string:registration_mobile_validation", "registration_mobile_validation", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7790L, 118L)));
            case 12:
                return new StringResource("string:registration_mobile_validation_error", "registration_mobile_validation_error", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7665L, 124L)));
            case 13:
                // 432 + 41 = 473 and 474 + 75 = 549, so it lies one byte after
                // content_description_error and one before english.
                return new StringResource("string:empty_payload_error", "empty_payload_error", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 474L, 75L)));
            case 14:
                return new StringResource("string:registration_no_internet", "registration_no_internet", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 7909L, 96L)));
            case 15:
                // 966 + 32 = 998, and index 26 starts at 999.
                return new StringResource("string:registration_and", "registration_and", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 966L, 32L)));
            case 16:
                // 8006 + 31 = 8037, and index 18 starts at 8038.
                return new StringResource("string:registration_or", "registration_or", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8006L, 31L)));
            case 17:
                return new StringResource("string:registration_password", "registration_password", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8126L, 49L)));
            case 18:
                // 87 bytes from 8038 end at 8125; index 17 follows at 8126, so indexes 17 and 18
                // are stored in reverse order.
                return new StringResource("string:registration_password_enter", "registration_password_enter", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8038L, 87L)));
            case 19:
                return new StringResource("string:registration_please_retry", "registration_please_retry", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8176L, 85L)));
            case 20:
                return new StringResource("string:registration_referral_not_found", "registration_referral_not_found", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8262L, 79L)));
            case 21:
                // At 9629 this lies well past its neighbours, so an offset cannot be inferred from
                // the index.
                return new StringResource("string:registration_reset_password", "registration_reset_password", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 9629L, 75L)));
            case 22:
                return new StringResource("string:registration_reset_password_digit_error", "registration_reset_password_digit_error", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8342L, 143L)));
            case 23:
                return new StringResource("string:registration_reset_password_enter_new", "registration_reset_password_enter_new", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8486L, 109L)));
            case 24:
                // 8674 + 61 = 8735, and the default lowercase-error entry starts at 8736.
                return new StringResource("string:registration_reset_password_label", "registration_reset_password_label", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8674L, 61L)));
            case 25:
                return new StringResource("string:english", "english", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 550L, 27L)));
            case 26:
                return new StringResource("string:registration_ap_message_app", "registration_ap_message_app", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 999L, 63L)));
            case 27:
                // 8596 + 77 = 8673, one byte before index 24's offset 8674.
                return new StringResource("string:registration_reset_password_label_new", "registration_reset_password_label_new", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8596L, 77L)));
            case 28:
                // Last explicit index, with the highest offset here, 10764.
                return new StringResource("string:registration_signup_hint_prefix", "registration_signup_hint_prefix", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 10764L, 83L)));
            // Every value other than 0 to 28 lands here, for instance 29, 127 or -1, since index
            // is a signed byte.
            default:
                return new StringResource("string:registration_reset_password_lowercase_error", "registration_reset_password_lowercase_error", ParcelReader.S(new ResourceItem(gz0.a, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8736L, 159L)));
        }
    }
}
