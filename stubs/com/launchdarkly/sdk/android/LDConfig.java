// Stand-in for the LaunchDarkly Android SDK's LDConfig (the SDK is not served by a Maven registry):
// holds the mobile key and application info the client is started with.
package com.launchdarkly.sdk.android;

public final class LDConfig {
    private final String mobileKey;
    private final Object applicationInfo;

    private LDConfig(Builder builder) {
        this.mobileKey = builder.mobileKey;
        this.applicationInfo = builder.applicationInfo;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public static final class Builder {
        public enum AutoEnvAttributes {
            Enabled,
            Disabled
        }

        private final AutoEnvAttributes autoEnvAttributes;
        private String mobileKey;
        private Object applicationInfo;

        public Builder(AutoEnvAttributes autoEnvAttributes) {
            this.autoEnvAttributes = autoEnvAttributes;
        }

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        /**
         * Takes the application info builder; the app passes its own SettingsBuilder in place of
         * the SDK's ApplicationInfoBuilder.
         */
        public Builder applicationInfo(Object applicationInfo) {
            this.applicationInfo = applicationInfo;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
