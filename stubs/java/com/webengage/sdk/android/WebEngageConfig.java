// Stand-in for the engagement SDK's configuration: the SDK is not served by any registry. The
// config keeps the values it was built with; the key is kept as given.
package com.webengage.sdk.android;

public final class WebEngageConfig {
    public final String webEngageKey;
    public final boolean autoGCMRegistration;
    public final boolean debugMode;

    private WebEngageConfig(Builder builder) {
        webEngageKey = builder.webEngageKey;
        autoGCMRegistration = builder.autoGCMRegistration;
        debugMode = builder.debugMode;
    }

    public static final class Builder {
        private String webEngageKey;
        private boolean autoGCMRegistration;
        private boolean debugMode;

        public Builder setWebEngageKey(String key) {
            webEngageKey = key;
            return this;
        }

        public Builder setAutoGCMRegistrationFlag(boolean flag) {
            autoGCMRegistration = flag;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
