// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): loads voice ads from
// voice-ads.tsv beside this class and shows one in a dialog: the user reads the text, the reward is
// verified once the reading time has passed and the user taps done, then the ad closes.
package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdSlot;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import standin.DataFiles;

public class VoiceAdManager {

    // Error codes given to the listeners.
    private static final int ERROR_NOT_INIT = 8001;
    private static final int ERROR_NO_AD = 8002;
    private static final int ERROR_BAD_SLOT = 8003;
    private static final int ERROR_NO_ACTIVITY = 8010;
    private static final int ERROR_NOT_LOADED = 8011;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int next;
    private String[] loaded;

    VoiceAdManager() {
    }

    public void loadVoiceAd(Context context, AdSlot adSlot, final VoiceAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        final int code;
        final String message;
        String[] ad = null;
        if (SpeechVoiceSdk.config == null || TextUtils.isEmpty(SpeechVoiceSdk.config.appId)) {
            code = ERROR_NOT_INIT;
            message = "sdk not initialised";
        } else if (adSlot == null || TextUtils.isEmpty(adSlot.resourceId)) {
            code = ERROR_BAD_SLOT;
            message = "no resource id";
        } else {
            List<String[]> ads = readAds();
            if (ads.isEmpty()) {
                code = ERROR_NO_AD;
                message = "no ad";
            } else {
                ad = ads.get(next++ % ads.size());
                code = 0;
                message = null;
            }
        }
        final String[] result = ad;
        main.post(() -> {
            if (result == null) {
                listener.onAdLoadError(code, message);
            } else {
                loaded = result;
                listener.onAdLoadSuccess(result[3]);
            }
        });
    }

    public void showVoiceAd(Context context, final SimpleVoiceAdListener listener) {
        if (listener == null) {
            return;
        }
        final String[] ad = loaded;
        if (ad == null) {
            main.post(() -> listener.onAdError(ERROR_NOT_LOADED));
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            main.post(() -> listener.onAdError(ERROR_NO_ACTIVITY));
            return;
        }
        // A loaded ad is shown once.
        loaded = null;
        main.post(() -> show((Activity) context, ad, listener));
    }

    private void show(Activity activity, final String[] ad, final SimpleVoiceAdListener listener) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 40, 40, 40);
        TextView title = text(activity, "语音红包 · " + ad[1], 18, Color.BLACK);
        TextView line = text(activity, "请朗读：" + ad[2], 16, Color.DKGRAY);
        final TextView timer = text(activity, "", 14, Color.GRAY);
        final Button done = new Button(activity);
        Button close = new Button(activity);
        close.setText("关闭");
        box.addView(title);
        box.addView(line);
        box.addView(timer);
        box.addView(done);
        box.addView(close);
        dialog.setContentView(box);
        dialog.setCancelable(false);

        final int seconds = parseInt(ad[4]);
        final int[] left = {seconds};
        final boolean[] rewarded = {false};
        done.setEnabled(false);
        done.setText("读完领取奖励");
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (left[0] > 0) {
                    timer.setText(String.format(Locale.ROOT, "朗读中，还需 %d 秒", left[0]));
                    left[0]--;
                    main.postDelayed(this, 1000);
                } else {
                    timer.setText("朗读完成");
                    done.setEnabled(true);
                }
            }
        };
        done.setOnClickListener(v -> {
            if (rewarded[0] || left[0] > 0) {
                return;
            }
            rewarded[0] = true;
            done.setEnabled(false);
            done.setText("奖励已发放");
            // Reward amount: the ad's eCPM per show.
            String amount = String.format(Locale.ROOT, "%.4f", parseDouble(ad[3]) / 1000d);
            listener.onRewardVerify(UUID.randomUUID().toString(), ad[0], amount);
        });
        close.setOnClickListener(v -> {
            main.removeCallbacks(tick);
            dialog.dismiss();
            listener.onAdClose();
        });
        dialog.show();
        tick.run();
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setPadding(0, 8, 0, 8);
        return tv;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    // Rows of voice-ads.tsv with all five columns.
    static List<String[]> readAds() {
        return DataFiles.rows(VoiceAdManager.class, "voice-ads.tsv", 5);
    }
}
