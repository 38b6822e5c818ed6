package unnamed;

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;

/** A content negotiation registration, as its error message names it: by its converter. */
public final class ConverterRegistrations {
    private ConverterRegistrations() {
    }

    public static CharSequence converterText(Object registration) {
        return ((ContentNegotiationConfig.ConverterRegistration) registration).getConverter().toString();
    }
}
