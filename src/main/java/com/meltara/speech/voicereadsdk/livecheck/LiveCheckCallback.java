/*
 * Handles the server's answer to a live-ad task check for one SpeechVoiceLiveAdActivity. A
 * positive result closes the task dialog, marks the task finished, and then either starts the
 * activity's reward flow or shows a TaskDialog of type 3. A negative result updates the task
 * button and dialog with the seconds still needed. A failed request only shows the error message
 * as a toast.
 */
package com.meltara.speech.voicereadsdk.livecheck;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.common.AdRewardHelper;
import com.meltara.speech.voicereadsdk.common.AdvertTaskHelper;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog;
import com.meltara.speech.voicereadsdk.flow.RewardFlow;
import com.meltara.speech.voicereadsdk.network.HttpCallback;
import com.meltara.speech.voicereadsdk.network.HttpError;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.util.ToastUtil;

public class LiveCheckCallback extends HttpCallback {

    public final SpeechVoiceLiveAdActivity activity;

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the request was made for a LiveCheckResult; any other payload type
        // throws ClassCastException.
        LiveCheckResult checkResult = (LiveCheckResult) data;
        if (checkResult.isResult()) {
            activity.getTaskDialog().dismiss();
            AdvertTaskHelper.onTaskFinished(activity.advertDetail);
            // When the reward flow cannot start, a fresh TaskDialog is shown instead of granting a
            // reward here.
            if (activity.rewardFlow.canStart()) {
                RewardFlow rewardFlow = activity.rewardFlow;
                LiveRewardCallback callback = new LiveRewardCallback(activity);
                AdReward adReward = AdRewardHelper.getAdReward(activity.advertDetail);
                rewardFlow.start(3, rewardFlow.new RewardListener(callback, adReward));
            } else {
                TaskDialog dialog = new TaskDialog(activity);
                dialog.setType(3);
                dialog.show();
            }
        } else {
            // task not finished yet: show the remaining seconds
            int second = checkResult.getNeedSecond();
            String text = activity.advertData.getAdvertTypeConfig().getPageConfig().getOverTaskButtonTextInProgress();
            // Every occurrence of ${duration} is replaced; for example "Wait ${duration}s" with 12
            // needed seconds becomes "Wait 12s".
            activity.taskButton.setText(text.replace("${duration}", String.valueOf(second)));
            activity.getTaskDialog().showProgress(second, activity.advertData.getAdvertTypeConfig().getTaskDialogConfig());
        }
    }

    @Override
    public void onFailure(HttpError error) {
        ToastUtil.show(activity, error.message);
    }

    public LiveCheckCallback(SpeechVoiceLiveAdActivity activity) {
        this.activity = activity;
    }
}
