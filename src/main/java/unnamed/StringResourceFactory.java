/*
 * Builds one string resource entry on demand, chosen by the index given at construction. Each
 * StringResource carries a lookup name prefixed with string:, the bare key, and a one-item set of
 * ResourceItem pointing into the shared strings.commonMain.cvr file with no qualifiers. The two
 * long values of a ResourceItem are the byte offset and byte length of that entry in the file.
 * Nothing is cached, so every invoke builds new objects.
 */
package unnamed;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

public final class StringResourceFactory implements Action {
	/**
	 * Selects which entry invoke builds; valid choices are 0 to 28, and any other value takes the
	 * default branch.
	 */
	public final byte index;

	public StringResourceFactory(byte index) {
		this.index = index;
	}

	@Override
	public final Object invoke() {
		// Case numbers do not follow file order: case 7 sits at offset 292 and case 0 at 4958. The
		// index-to-key mapping is therefore fixed only by this switch, and renumbering a case
		// changes what callers receive.
		switch (index) {
			case 0:
				// Covers offsets 4958 to 5011; case 8 starts at 5013.
				return new StringResource("string:registration_kyc_national_code", "registration_kyc_national_code", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 4958L, 54L)));
			case 1:
				return new StringResource("string:internet_connection_error", "internet_connection_error", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 725L, 89L)));
			case 2:
				// Cases 2 to 6 occupy ascending ranges: 4418 plus 92 gives 4510, one below the
				// 4511 where case 3 starts.
				return new StringResource("string:registration_kyc_national_code_enter", "registration_kyc_national_code_enter", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 4418L, 92L)));
			case 3:
				return new StringResource("string:registration_kyc_national_code_exists", "registration_kyc_national_code_exists", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 4511L, 101L)));
			case 4:
				return new StringResource("string:registration_kyc_national_code_hint", "registration_kyc_national_code_hint", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 4613L, 151L)));
			case 5:
				// Offset 4765 plus 90 ends at 4854, just before case 6 at 4856.
				return new StringResource("string:registration_kyc_national_code_invalid", "registration_kyc_national_code_invalid", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 4765L, 90L)));
			case 6:
				return new StringResource("string:registration_kyc_national_code_length", "registration_kyc_national_code_length", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 4856L, 101L)));
			case 7:
				// The lowest offset in this switch, 292, with 115 bytes.
				return new StringResource("string:component_mobile_validation", "component_mobile_validation", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 292L, 115L)));
			case 8:
				return new StringResource("string:registration_kyc_notice_description", "registration_kyc_notice_description", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5013L, 183L)));
			case 9:
				return new StringResource("string:registration_kyc_notice_title", "registration_kyc_notice_title", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5197L, 105L)));
			case 10:
				return new StringResource("string:registration_kyc_submit", "registration_kyc_submit", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5303L, 75L)));
			case 11:
				return new StringResource("string:registration_kyc_success_redirect", "registration_kyc_success_redirect", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5379L, 153L)));
			case 12:
				return new StringResource("string:json_convert_error", "json_convert_error", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 815L, 82L)));
			case 13:
				return new StringResource("string:registration_kyc_success_title", "registration_kyc_success_title", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5533L, 122L)));
			case 14:
				return new StringResource("string:registration_kyc_title", "registration_kyc_title", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5656L, 66L)));
			case 15:
				// Offsets do not rise with case numbers here: case 15 at 5965 comes after cases 16
				// to 18, which start at 5723, 5799 and 5873.
				return new StringResource("string:registration_kyc_year", "registration_kyc_year", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5965L, 37L)));
			case 16:
				return new StringResource("string:registration_kyc_year_enter", "registration_kyc_year_enter", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5723L, 75L)));
			case 17:
				return new StringResource("string:registration_kyc_year_invalid", "registration_kyc_year_invalid", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5799L, 73L)));
			case 18:
				return new StringResource("string:registration_kyc_year_range_invalid", "registration_kyc_year_range_invalid", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 5873L, 91L)));
			case 19:
				// The shortest entry in this switch: 23 bytes at offset 408.
				return new StringResource("string:confirm", "confirm", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 408L, 23L)));
			case 20:
				// Case 20 at 6048 lies after case 21, whose 6003 plus 44 ends at 6046, even though
				// its case number is lower.
				return new StringResource("string:registration_later", "registration_later", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6048L, 42L)));
			case 21:
				return new StringResource("string:registration_later_plain", "registration_later_plain", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6003L, 44L)));
			case 22:
				// The highest offset in the switch, 6823 with 38 bytes, so the entries reach at
				// least byte 6860.
				return new StringResource("string:registration_login", "registration_login", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6823L, 38L)));
			case 23:
				// Occupies 898 to 928, right after case 12, which covers 815 to 896.
				return new StringResource("string:persian", "persian", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 898L, 31L)));
			case 24:
				return new StringResource("string:registration_login_account_not_found", "registration_login_account_not_found", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6091L, 132L)));
			case 25:
				// The largest entry in this switch: 253 bytes from offset 6224.
				return new StringResource("string:registration_login_forgot_hint_prefix", "registration_login_forgot_hint_prefix", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6224L, 253L)));
			case 26:
				return new StringResource("string:registration_login_forgot_hint_suffix", "registration_login_forgot_hint_suffix", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6478L, 81L)));
			case 27:
				return new StringResource("string:registration_login_no_account", "registration_login_no_account", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6560L, 85L)));
			case 28:
				return new StringResource("string:registration_login_signup_hint_prefix", "registration_login_signup_hint_prefix", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6646L, 69L)));
			// Any index outside 0 to 28 lands here, negatives included since index is a byte, and
			// yields the signup hint suffix entry.
			default:
				return new StringResource("string:registration_login_signup_hint_suffix", "registration_login_signup_hint_suffix", FlowFactory.setOf(new ResourceItem(EmptyQualifiers.INSTANCE, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 6716L, 61L)));
		}
	}
}
