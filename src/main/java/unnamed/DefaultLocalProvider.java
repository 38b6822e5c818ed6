/*
 * Returns a fixed default value chosen by a kind byte each time it is invoked, with no state
 * beyond that byte. Some kinds report a missing composition local by name or an unexpected call
 * and then throw, some return null, Unit, true or small config objects, and kinds from 11 onward
 * each build a drawable resource description pointing at one file under composeResources.
 */
package unnamed;

import com.platform.deeplink.model.DeeplinkRequest;

import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

public final class DefaultLocalProvider implements Action {
    public final byte kind;

    /**
     * The host argument is not stored; this constructor always yields kind 7, the
     * ProviderDefaults.DEFAULT value.
     */
    public DefaultLocalProvider(ProviderHost host) {
        this.kind = 7;
    }

    public DefaultLocalProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each missing-local kind names its local, then ends in a throw, so invoke never
                // returns normally for kinds 0, 3 and 4.
                CompositionLocals.missingLocal("LocalProvidableLocaleList");
                throw null;
            case 1:
                // Kinds 1 and 2 both return null, leaving the caller to handle an absent default.
                return null;
            case 2:
                return null;
            case 3:
                CompositionLocals.missingLocal("LocalTextToolbar");
                throw null;
            case 4:
                CompositionLocals.missingLocal("LocalUriHandler");
                throw null;
            case 5:
                // Kind 5 reports a diagnostic before throwing IllegalCallError, so callers see an
                // error rather than a value.
                Diagnostics.report("Unexpected call to default provider");
                throw new IllegalCallError();
            case 6:
                return kotlin.Unit.INSTANCE;
            case 7:
                return ProviderDefaults.DEFAULT;
            case 8:
                // Reading the companion field initializes the DeeplinkRequest class before the
                // pair is built.
                DeeplinkRequest.Companion companion = DeeplinkRequest.Companion;
                DefaultValue defaultValue = DefaultValue.INSTANCE;
                // Both halves of the pair hold the same DefaultValue singleton.
                return new ValuePair(defaultValue, defaultValue, (byte) 1);
            case 9:
                // A fresh config object is created on every call, so callers never share one.
                return new io.ktor.client.plugins.SaveBodyPluginConfig();
            case 10:
                return Boolean.TRUE;
            case 11:
                // Each drawable kind creates a new resource on every call, with an id of the form
                // drawable:<name> and a single variant without qualifiers whose path is
                // composeResources/com.platform.resources/drawable/<name> plus an extension.
                return new DrawableResource("drawable:ap_icon", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/ap_icon.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_mobile", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/ic_mobile.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:arrow_right", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/arrow_right.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_notification", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/ic_notification.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_resend", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/ic_resend.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_support", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/ic_support.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:ic_verification_code", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/ic_verification_code.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:info", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/info.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:logo_dark", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/logo_dark.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:logo_white", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/logo_white.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:person_full", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/person_full.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:fingerprint_success", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/fingerprint_success.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:splash_icon_dark", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/splash_icon_dark.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:splash_icon_light", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/splash_icon_light.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:auth_success", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/auth_success.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:two_line", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/two_line.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:close", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/close.xml", -1L, -1L)));
            case 28:
                // Kind 28 differs from the other drawables by pointing at a png file rather than
                // xml.
                return new DrawableResource("drawable:error", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/error.png", -1L, -1L)));
            default:
                // The default branch serves kind 29 and also any other byte value, including
                // negative ones, so an unexpected kind yields this drawable without any error.
                return new DrawableResource("drawable:error_red", ParcelReader.setOf(new ResourceItem(NoQualifiers.INSTANCE, "composeResources/com.platform.resources/drawable/error_red.xml", -1L, -1L)));
        }
    }
}
