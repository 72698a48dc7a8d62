// Stand-in for the Pangle/CSJ SDK's init config (com.bytedance.sdk.openadsdk.TTAdConfig).
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean supportMultiProcess;
    private final boolean debug;
    private final boolean useMediation;

    /**
     * Only appId is read back, by TTAdSdk.start; the other options change nothing in this stub,
     * while the real SDK applies them at init.
     */
    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        supportMultiProcess = b.supportMultiProcess;
        debug = b.debug;
        useMediation = b.useMediation;
    }

    String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean supportMultiProcess;
        private boolean debug;
        private boolean useMediation;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            this.supportMultiProcess = support;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
