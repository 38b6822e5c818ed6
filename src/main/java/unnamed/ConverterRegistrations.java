package unnamed;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;
import kotlin.Unit;
import kotlin.reflect.KClass;

/** Content negotiation's registered converters, as its plugin reads them. */
public final class ConverterRegistrations {
    private ConverterRegistrations() {
    }

    /** A registration, as the plugin's error message names it: by its converter. */
    public static CharSequence converterText(Object registration) {
        return ((ContentNegotiationConfig.ConverterRegistration) registration).getConverter().toString();
    }

    /**
     * The plugin's work for [builder]: content negotiation, with the builder's converters, ignored
     * types and accept-header weight, installed on the builder's client.
     */
    public static Unit installOn(ClientPluginBuilder<?> builder) {
        ContentNegotiationConfig config = (ContentNegotiationConfig) builder.getPluginConfig();
        ClientPlugin<ContentNegotiationConfig> plugin = ContentNegotiationKt.getContentNegotiation();
        plugin.install(plugin.prepare(copy -> {
            for (ContentNegotiationConfig.ConverterRegistration registration : config.getRegistrations$ktor_client_content_negotiation()) {
                copy.register(registration.getContentTypeToSend(), registration.getConverter(), registration.getContentTypeMatcher(), converter -> Unit.INSTANCE);
            }
            copy.clearIgnoredTypes();
            for (KClass<?> type : config.getIgnoredTypes$ktor_client_content_negotiation()) {
                copy.ignoreType(type);
            }
            copy.setDefaultAcceptHeaderQValue(config.getDefaultAcceptHeaderQValue());
            return Unit.INSTANCE;
        }), builder.getClient());
        return Unit.INSTANCE;
    }
}
