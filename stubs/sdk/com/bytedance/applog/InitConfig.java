// Stand-in for the ByteDance AppLog (analytics) SDK's init config (com.bytedance.applog.InitConfig).
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean autoStart;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    String getAppId() {
        return appId;
    }

    String getChannel() {
        return channel;
    }

    int getUriConfig() {
        return uriConfig;
    }

    boolean isAutoStart() {
        return autoStart;
    }
}
