/*
 * Checks the startup order of ADApplication. While the first-open flag is set, a second of running
 * leaves the Pangle ad SDK unstarted and the voice SDK silent. Once the flag is cleared and
 * another second runs, the logging adapter, the ad and content SDKs, the Baidu config and the
 * voice SDK have all started. The CrashHandler is installed as well, judged by SDK state and by
 * log lines captured by Robolectric.
 */
package com.xq.qyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xq.qyad.ui.ShellRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.launch.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class ADApplicationTest {

    @Test
    public void startsSdksOnceFirstOpenIsCleared() throws Exception {
        ADApplication app = (ADApplication) RuntimeEnvironment.getApplication();
        // The channel the test build runs with.
        assertEquals("official", ADApplication.channel);
        ShellRun.run(1000);
        // still waiting for the consent dialog
        assertFalse(TTAdSdk.isInitSuccess());
        assertTrue(ShadowLog.getLogsForTag("SpeechVoiceSdk").isEmpty());

        // Clearing first-open acts as accepting the consent dialog; the next run lets startup
        // continue.
        PrefsUtils.setFirstOpen(false);
        ShellRun.run(1000);

        assertTrue(log("CLSAdapter").contains("endpoint=ap-guangzhou.cls.tencentcs.com"));
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(DPSdk.isStartSuccess());
        assertTrue(app.dpSdkInitSuccess);
        assertTrue(log("BDAdConfig").contains("appName=走路王"));
        assertTrue(log("SpeechVoiceSdk").contains("appId=YOUR_VOICE_APP_ID"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof app.system.CrashHandler);
    }

    /**
     * Joins all messages for a tag one per line, so contains searches every line logged under it.
     */
    private static String log(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : items) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
