// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): shows the live-ad page the outcome of its reward.
package com.meltara.speech.voicereadsdk.livecheck;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.util.ToastUtil;

public class LiveRewardCallback {

    private final SpeechVoiceLiveAdActivity activity;

    public LiveRewardCallback(SpeechVoiceLiveAdActivity activity) {
        this.activity = activity;
    }

    public void onRewardArrived(AdReward reward) {
        if (activity.taskButton != null) {
            activity.taskButton.setText("奖励已到账");
        }
        TaskDialog dialog = new TaskDialog(activity);
        dialog.setType(3);
        dialog.show();
    }

    public void onRewardFailed() {
        ToastUtil.show(activity, "奖励发放失败");
    }
}
