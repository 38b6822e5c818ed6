/*
 * On each invoke, builds the StringResource chosen by id, pairing a resource key with one
 * ResourceItem that points into the common strings .cvr file under ResourceRoot.ROOT. Each
 * ResourceItem carries a byte offset and a byte length within that file, so the numbers must match
 * the file's layout for the right text to be read. A new StringResource is built on every call and
 * nothing is cached here. To add a string, add a case before the default and keep its key, name
 * and byte range in step.
 */
package unnamed;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

public final class StringResourceProvider2 implements ContentBlock {
   /**
    * Selects which resource invoke returns; ids 0 to 28 map to specific keys, and any other value,
    * negative bytes included, maps to the default.
    */
   public final byte id;

   /**
    * Stores the id only; there is no range check, because the default branch absorbs unknown
    * values.
    */
   public StringResourceProvider2(byte id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      // The id order is not the file order: most cases run through consecutive ranges from 10848
      // upward, while cases 8, 11, 19 and 23 point back into the region below 10200.
      switch (this.id) {
         case 0:
            // Covers bytes 10848 to 10918, since 10848 + 71 = 10919; the next entry starts at
            // 10920, leaving one byte between consecutive entries throughout this run.
            return new StringResource("string:registration_signup_hint_suffix", "registration_signup_hint_suffix", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 10848L, 71L)));
         case 1:
            // 10920 + 68 = 10988, so case 2 starts at 10989 after the same one-byte gap.
            return new StringResource("string:registration_signup_privacy_link", "registration_signup_privacy_link", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 10920L, 68L)));
         case 2:
            return new StringResource("string:registration_signup_referral_placeholder", "registration_signup_referral_placeholder", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 10989L, 96L)));
         case 3:
            return new StringResource("string:registration_signup_referral_toggle", "registration_signup_referral_toggle", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11086L, 79L)));
         case 4:
            return new StringResource("string:registration_signup_terms_accept_suffix", "registration_signup_terms_accept_suffix", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11166L, 103L)));
         case 5:
            return new StringResource("string:registration_signup_terms_all", "registration_signup_terms_all", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11270L, 49L)));
         case 6:
            return new StringResource("string:registration_signup_terms_link", "registration_signup_terms_link", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11320L, 94L)));
         case 7:
            // At 158 bytes this is the longest range here; its end, 11415 + 158 = 11573, leads to
            // case 9 at 11574, skipping case 8.
            return new StringResource("string:registration_signup_terms_required", "registration_signup_terms_required", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11415L, 158L)));
         case 8:
            // Case 8 sits earlier in the file, at 9956 for 89 bytes, and ends before case 19's
            // range at 10131.
            return new StringResource("string:registration_reset_rule_uppercase", "registration_reset_rule_uppercase", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 9956L, 89L)));
         case 9:
            // Resumes the run: 11574 + 53 = 11627, and case 10 begins at 11628.
            return new StringResource("string:registration_signup_title", "registration_signup_title", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11574L, 53L)));
         case 10:
            // 154 bytes from 11628 end at 11781, which leaves the usual one-byte gap before case
            // 12 at 11783.
            return new StringResource("string:registration_terms", "registration_terms", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11628L, 154L)));
         case 11:
            // Lowest offset in this switch, 8896; its 140 bytes end at 9036, before case 23 at
            // 9153.
            return new StringResource("string:registration_reset_password_min_length_error", "registration_reset_password_min_length_error", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 8896L, 140L)));
         case 12:
            return new StringResource("string:registration_verification_button_title", "registration_verification_button_title", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11783L, 58L)));
         case 13:
            return new StringResource("string:registration_verification_code_invalid", "registration_verification_code_invalid", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11842L, 94L)));
         case 14:
            return new StringResource("string:registration_verification_code_length", "registration_verification_code_length", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 11937L, 109L)));
         case 15:
            // 157 bytes from 12047 reach 12203, and case 16 follows at 12205.
            return new StringResource("string:registration_verification_description", "registration_verification_description", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12047L, 157L)));
         case 16:
            return new StringResource("string:registration_verification_edit_number", "registration_verification_edit_number", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12205L, 93L)));
         case 17:
            return new StringResource("string:registration_verification_enter_code", "registration_verification_enter_code", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12299L, 96L)));
         case 18:
            return new StringResource("string:registration_verification_resend_code", "registration_verification_resend_code", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12396L, 77L)));
         case 19:
            // Out of sequence again: bytes 10131 to 10198, below the block that starts at 10848.
            return new StringResource("string:registration_reset_title", "registration_reset_title", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 10131L, 68L)));
         case 20:
            // Continues after case 18: 12396 + 77 = 12473, one byte short of 12474.
            return new StringResource("string:registration_verification_resend_time", "registration_verification_resend_time", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12474L, 97L)));
         case 21:
            return new StringResource("string:registration_verification_title", "registration_verification_title", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12572L, 87L)));
         case 22:
            return new StringResource("string:registration_verification_wrong_code", "registration_verification_wrong_code", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12660L, 112L)));
         case 23:
            // Another early entry, 9153 plus 99 bytes, which lies between case 11 and case 8 in
            // the file.
            return new StringResource("string:registration_reset_password_placeholder", "registration_reset_password_placeholder", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 9153L, 99L)));
         case 24:
            return new StringResource("string:registration_waf_error", "registration_waf_error", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12773L, 90L)));
         case 25:
            // Shortest range here, 30 bytes at 12864.
            return new StringResource("string:search", "search", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12864L, 30L)));
         case 26:
            return new StringResource("string:select_language", "select_language", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12895L, 51L)));
         case 27:
            return new StringResource("string:select_theme", "select_theme", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12947L, 44L)));
         case 28:
            // 12992 + 44 = 13036, one byte before the default entry at 13037.
            return new StringResource("string:server_error", "server_error", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 12992L, 44L)));
         default:
            // Also catches every id outside 0 to 28; its range, 13037 plus 34 bytes, has the
            // highest offset in this switch.
            return new StringResource("string:theme_dark", "theme_dark", FlowFactory.itemsOf(new ResourceItem(ResourceRoot.ROOT, "composeResources/com.platform.resources/values/strings.commonMain.cvr", 13037L, 34L)));
      }
   }
}
