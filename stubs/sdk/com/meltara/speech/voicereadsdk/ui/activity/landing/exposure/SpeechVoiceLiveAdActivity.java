// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): the live-ad landing page; whoever opens it sets the advert, its reward flow and task button.
package com.meltara.speech.voicereadsdk.ui.activity.landing.exposure;

import android.app.Activity;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdvertData;
import com.meltara.speech.voicereadsdk.bean.AdvertDetail;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog;
import com.meltara.speech.voicereadsdk.flow.RewardFlow;

public class SpeechVoiceLiveAdActivity extends Activity {

    public AdvertDetail advertDetail;
    public AdvertData advertData;
    public RewardFlow rewardFlow;
    public TextView taskButton;
    private TaskDialog taskDialog;

    public TaskDialog getTaskDialog() {
        if (taskDialog == null) {
            taskDialog = new TaskDialog(this);
        }
        return taskDialog;
    }
}
