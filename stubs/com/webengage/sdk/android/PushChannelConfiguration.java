/*
 * Stand-in for the WebEngage SDK's push channel settings (see WebEngage).
 */
package com.webengage.sdk.android;

/**
 * Holds only the id, name, importance, sound and vibration, while the SDK's builder sets further
 * channel options.
 */
public final class PushChannelConfiguration {
    public final String id;
    public final String name;
    public final int importance;
    public final String sound;
    public final boolean vibration;

    PushChannelConfiguration(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.importance = builder.importance;
        this.sound = builder.sound;
        this.vibration = builder.vibration;
    }

    public static final class Builder {
        private String id;
        private String name;
        private int importance;
        private String sound;
        private boolean vibration;

        public Builder setNotificationChannelID(String id) {
            this.id = id;
            return this;
        }

        public Builder setNotificationChannelName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNotificationChannelImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public Builder setNotificationChannelSound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder setNotificationChannelVibration(boolean vibration) {
            this.vibration = vibration;
            return this;
        }

        public PushChannelConfiguration build() {
            return new PushChannelConfiguration(this);
        }
    }
}
