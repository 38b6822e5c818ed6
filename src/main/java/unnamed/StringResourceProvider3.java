/*
 * Maps a byte index to a StringResource, building a new object on each invoke with nothing cached.
 * Indices 0 through 27 each produce a resource whose id is string: followed by its key. Each
 * resource holds a set of one ResourceItem carrying EmptyQualifiers, the same commonMain strings
 * path and two entry-specific long values. Index 28, negative indices and indices above 28 return
 * null, so callers must handle null.
 */
package unnamed;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringArrayResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

public final class StringResourceProvider3 implements Invokable {
    /**
     * A byte, so values run from -128 to 127; negatives and anything past 28 land in default.
     */
    public final byte resourceIndex;

    public StringResourceProvider3(byte resourceIndex) {
        this.resourceIndex = resourceIndex;
    }

    @Override
    public final Object invoke() {
        // For example, resourceIndex 14 returns a resource with id string:widget_price_unit_rial
        // and key widget_price_unit_rial. Case order does not group keys: registration and widget
        // entries interleave.
        switch (resourceIndex) {
            case 0:
                // The id repeats the key after string:, so rename both together.
                return new StringResource("string:registration_reset_title_new", "registration_reset_title_new", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10046L, 84L)));
            // Indices 1 and 2 are the two theme keys and sit next to each other.
            case 1:
                return new StringResource("string:theme_light", "theme_light", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13072L, 31L)));
            case 2:
                return new StringResource("string:theme_system", "theme_system", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13104L, 56L)));
            case 3:
                return new StringResource("string:unknown_error_occurred", "unknown_error_occurred", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13161L, 66L)));
            // The widget_battery_exemption group is split across indices 4, 6, 7 and 8, with a
            // registration key at 5 in between.
            case 4:
                return new StringResource("string:widget_battery_exemption_allow", "widget_battery_exemption_allow", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13228L, 54L)));
            case 5:
                // Index 5 sits among the widget battery entries even though it is a registration
                // key.
                return new StringResource("string:registration_reset_password_placeholder_new", "registration_reset_password_placeholder_new", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        9037L, 115L)));
            case 6:
                return new StringResource("string:widget_battery_exemption_later", "widget_battery_exemption_later", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13283L, 54L)));
            case 7:
                return new StringResource("string:widget_battery_exemption_message", "widget_battery_exemption_message", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13338L, 392L)));
            case 8:
                return new StringResource("string:widget_battery_exemption_title", "widget_battery_exemption_title", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13731L, 94L)));
            case 9:
                // widget_gold at 9 is followed by its milligram unit at 10.
                return new StringResource("string:widget_gold", "widget_gold", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13885L, 27L)));
            case 10:
                return new StringResource("string:widget_gold_unit_milligram", "widget_gold_unit_milligram", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13826L, 58L)));
            case 11:
                // The server change message is at 11, while its title is far away at 22.
                return new StringResource("string:registration_server_change_message", "registration_server_change_message", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10200L, 150L)));
            case 12:
                return new StringResource("string:widget_last_update", "widget_last_update", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13913L, 66L)));
            case 13:
                return new StringResource("string:widget_price_stale", "widget_price_stale", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        13980L, 66L)));
            case 14:
                return new StringResource("string:widget_price_unit_rial", "widget_price_unit_rial", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        14047L, 42L)));
            case 15:
                return new StringResource("string:widget_refreshing", "widget_refreshing", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        14090L, 69L)));
            case 16:
                // widget_silver is at 16, but its gram unit is at 18, with a registration key at
                // 17 between them.
                return new StringResource("string:widget_silver", "widget_silver", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        14200L, 33L)));
            case 17:
                return new StringResource("string:registration_reset_password_same_as_old", "registration_reset_password_same_as_old", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        9253L, 215L)));
            case 18:
                return new StringResource("string:widget_silver_unit_gram", "widget_silver_unit_gram", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        14160L, 39L)));
            case 19:
                return new StringResource("string:registration_reset_password_uppercase_error", "registration_reset_password_uppercase_error", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        9469L, 159L)));
            case 20:
                // Index 20 holds the digit rule and 21 the lowercase rule, but the min_length rule
                // is at 23, after the server change title at 22.
                return new StringResource("string:registration_reset_rule_digit", "registration_reset_rule_digit", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        9705L, 73L)));
            case 21:
                return new StringResource("string:registration_reset_rule_lowercase", "registration_reset_rule_lowercase", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        9779L, 89L)));
            case 22:
                return new StringResource("string:registration_server_change_title", "registration_server_change_title", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10351L, 68L)));
            case 23:
                return new StringResource("string:registration_reset_rule_min_length", "registration_reset_rule_min_length", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        9869L, 86L)));
            case 24:
                // registration_sign_up at 24 and registration_sign_up_plain at 25 are separate
                // entries with different values.
                return new StringResource("string:registration_sign_up", "registration_sign_up", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10475L, 48L)));
            case 25:
                return new StringResource("string:registration_sign_up_plain", "registration_sign_up_plain", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10420L, 54L)));
            case 26:
                // Indices 26 and 27 hold the two sign-up account texts; 27 is the last index that
                // builds a resource.
                return new StringResource("string:registration_signup_already_registered", "registration_signup_already_registered", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10524L, 134L)));
            case 27:
                return new StringResource("string:registration_signup_have_account", "registration_signup_have_account", ParcelReader.setOf(new ResourceItem(
                        EmptyQualifiers.INSTANCE,
                        "composeResources/com.platform.resources/values/strings.commonMain.cvr",
                        10659L, 104L)));
            case 28:
                // No resource is built for this index.
                return null;
            default:
                // Every out-of-range index gets no resource either.
                return null;
        }
    }
}
