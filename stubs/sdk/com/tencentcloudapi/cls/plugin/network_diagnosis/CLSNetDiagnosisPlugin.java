// Stand-in for the Tencent Cloud CLS Android SDK: the network diagnosis plugin, started by CLSAdapter.
package com.tencentcloudapi.cls.plugin.network_diagnosis;

import android.util.Log;

import com.tencentcloudapi.cls.CLSConfig;

public class CLSNetDiagnosisPlugin {

    private CLSConfig config;

    public CLSNetDiagnosisPlugin() {
    }

    // Keeps the config the diagnosis reports would go out with.
    public void init(CLSConfig config) {
        this.config = config;
        if (config.debuggable) {
            Log.d("CLSNetDiagnosisPlugin", "ready, app " + config.pluginAppId + " topic " + config.topicId);
        }
    }
}
