// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): the dialog telling the task's progress or result.
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdvertData;

public class TaskDialog extends Dialog {

    // Type that shows the finished task.
    private static final int TYPE_FINISHED = 3;

    private final TextView textView;
    private int type;

    public TaskDialog(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(40, 40, 40, 40);
        setContentView(textView);
        setType(0);
    }

    public void setType(int type) {
        this.type = type;
        textView.setText(type == TYPE_FINISHED ? "任务已完成，奖励已发放" : "任务进行中");
    }

    // Shows the seconds still to watch.
    public void showProgress(int seconds, AdvertData.TaskDialogConfig config) {
        String text = config == null || config.progressText == null ? "还需观看 ${duration} 秒" : config.progressText;
        textView.setText(text.replace("${duration}", String.valueOf(seconds)));
        show();
    }
}
