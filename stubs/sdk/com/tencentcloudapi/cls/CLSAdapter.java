// Stand-in for the Tencent Cloud CLS Android SDK: holds the plugins and starts them with the config.
package com.tencentcloudapi.cls;

import android.util.Log;

import com.tencentcloudapi.cls.plugin.network_diagnosis.CLSNetDiagnosisPlugin;

import java.util.ArrayList;
import java.util.List;

public class CLSAdapter {

    private static final String TAG = "CLSAdapter";
    private static CLSAdapter instance;

    private final List<CLSNetDiagnosisPlugin> plugins = new ArrayList<>();
    private CLSConfig config;

    public static synchronized CLSAdapter getInstance() {
        if (instance == null) {
            instance = new CLSAdapter();
        }
        return instance;
    }

    public synchronized void addPlugin(CLSNetDiagnosisPlugin plugin) {
        if (plugin != null && !plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    // Checks the config and starts every plugin added before; a second call does nothing.
    public synchronized void init(CLSConfig config) {
        if (this.config != null) {
            return;
        }
        if (config == null || config.context == null || isEmpty(config.endpoint)
                || isEmpty(config.accessKeyId) || isEmpty(config.accessKeySecret) || isEmpty(config.topicId)) {
            Log.w(TAG, "init skipped: context, endpoint, keys and topic are required");
            return;
        }
        this.config = config;
        for (CLSNetDiagnosisPlugin plugin : plugins) {
            plugin.init(config);
        }
        Log.i(TAG, "init endpoint=" + config.endpoint + " topic=" + config.topicId + " plugins=" + plugins.size());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
