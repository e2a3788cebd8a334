// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.NavigatorConfig (not served by any registry): the values given at init.
package com.tencent.navix.api;

public class NavigatorConfig {
    private final boolean userAgreedPrivacy;
    private final String deviceId;
    private final String developerKey;

    private NavigatorConfig(Builder builder) {
        userAgreedPrivacy = builder.userAgreedPrivacy;
        deviceId = builder.deviceId;
        developerKey = builder.developerKey;
    }

    public boolean isUserAgreedPrivacy() {
        return userAgreedPrivacy;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean userAgreedPrivacy;
        private String deviceId;
        private String developerKey;

        public Builder setUserAgreedPrivacy(boolean userAgreedPrivacy) {
            this.userAgreedPrivacy = userAgreedPrivacy;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeveloperKey(String developerKey) {
            this.developerKey = developerKey;
            return this;
        }

        public NavigatorConfig build() {
            return new NavigatorConfig(this);
        }
    }
}
