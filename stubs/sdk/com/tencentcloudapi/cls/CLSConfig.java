// Stand-in for the Tencent Cloud CLS Android SDK: the settings CLSAdapter.init reads.
package com.tencentcloudapi.cls;

import android.content.Context;

public class CLSConfig {

    public boolean debuggable;
    public Context context;
    public String endpoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String pluginAppId;
    public String topicId;

    public CLSConfig(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
