/*
 * Stand-in for the WebEngage SDK's configuration (see WebEngage).
 */
package com.webengage.sdk.android;

/**
 * Keeps only the key, debug flag and default push channel, while the SDK's builder offers further
 * settings.
 */
public final class WebEngageConfig {
    public final String webEngageKey;
    public final boolean debugMode;
    public final PushChannelConfiguration defaultPushChannelConfiguration;

    WebEngageConfig(Builder builder) {
        this.webEngageKey = builder.webEngageKey;
        this.debugMode = builder.debugMode;
        this.defaultPushChannelConfiguration = builder.pushChannel;
    }

    public static final class Builder {
        private String webEngageKey;
        private boolean debugMode;
        private PushChannelConfiguration pushChannel;

        public Builder setWebEngageKey(String key) {
            this.webEngageKey = key;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setDefaultPushChannelConfiguration(PushChannelConfiguration configuration) {
            this.pushChannel = configuration;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
