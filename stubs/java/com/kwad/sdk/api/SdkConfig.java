/** Stand-in for the Kuaishou ad SDK's SdkConfig: the app id and switches passed to KsAdSDK.init. */
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId, appName, appKey, appWebKey;
    public final boolean showNotification, debug;
    public final KsCustomController customController;

    private SdkConfig(Builder b) {
        appId = b.appId; appName = b.appName; appKey = b.appKey; appWebKey = b.appWebKey;
        showNotification = b.showNotification; debug = b.debug; customController = b.customController;
    }

    public static class Builder {
        private String appId, appName, appKey, appWebKey;
        private boolean showNotification, debug;
        private KsCustomController customController;

        public Builder appId(String v) { appId = v; return this; }
        public Builder appName(String v) { appName = v; return this; }
        public Builder appKey(String v) { appKey = v; return this; }
        public Builder appWebKey(String v) { appWebKey = v; return this; }
        public Builder showNotification(boolean v) { showNotification = v; return this; }
        public Builder debug(boolean v) { debug = v; return this; }
        public Builder customController(KsCustomController v) { customController = v; return this; }
        public SdkConfig build() { return new SdkConfig(this); }
    }
}
