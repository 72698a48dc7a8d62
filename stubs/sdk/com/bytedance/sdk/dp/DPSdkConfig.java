// Stand-in for the drama/feed content SDK's init config (com.bytedance.sdk.dp.DPSdkConfig).
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    /**
     * The built values are private and have no getters, so nothing here reads them; the real SDK
     * applies them.
     */
    private final boolean debug;
    private final boolean disableABTest;
    private final boolean newUser;
    private final int aliveSeconds;

    private DPSdkConfig(Builder b) {
        debug = b.debug;
        disableABTest = b.disableABTest;
        newUser = b.newUser;
        aliveSeconds = b.aliveSeconds;
    }

    public static final class Builder {
        private boolean debug;
        private boolean disableABTest;
        private boolean newUser;
        private int aliveSeconds;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disable) {
            this.disableABTest = disable;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            this.aliveSeconds = seconds;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
