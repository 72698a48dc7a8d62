// Stand-in for the TopOn (AnyThink) SDK (com.anythink): a splash ad. loadAd takes the next ad of
// topon-splash.tsv on the main looper (onAdLoaded, or onNoAdError when there is none); show puts a
// plain ad view with a 5 second countdown into the container (onAdShow), and a tap on "跳过" or the
// end of the countdown removes it (onAdDismiss). A loaded ad is shown once.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.List;

import standin.DataFiles;
import java.util.Map;

public class ATSplashAd {

    private static final int COUNTDOWN_SECONDS = 5;
    private static final Map<String, String> SCENARIOS = new HashMap<>();
    private static int nextAd;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATAdInfo loaded;
    private String loadedTitle;
    private String loadedAdvertiser;
    private boolean loading;
    private boolean destroyed;

    /**
     * defaultAdSourceConfig is ignored here, whereas TopOn uses it as the fallback ad source when
     * the first request times out.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    // Notes that the user reached the place where this placement's ad may be shown.
    public static void entryAdScenario(String placementId, String scenarioId) {
        // This stub only records the scenario and nothing here reads it, whereas TopOn uses it for
        // its scenario-arrival statistics.
        synchronized (SCENARIOS) {
            SCENARIOS.put(placementId, scenarioId);
        }
    }

    /**
     * The extras are kept but never read by this stub, whereas TopOn passes local extras such as
     * the ad size on to the ad networks.
     */
    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void loadAd() {
        if (loading || destroyed) {
            return;
        }
        loading = true;
        final long started = System.currentTimeMillis();
        handler.post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            List<String[]> ads = rows();
            if (TextUtils.isEmpty(placementId) || ads.isEmpty()) {
                if (listener != null) {
                    listener.onNoAdError(new AdError("4001", ads.isEmpty() ? "no fill" : "placement id empty"));
                }
                return;
            }
            String[] ad;
            synchronized (SCENARIOS) {
                ad = ads.get(nextAd++ % ads.size());
            }
            try {
                loaded = new ATAdInfo(Integer.parseInt(ad[0].trim()), ad[1], Double.parseDouble(ad[2].trim()), ad[3]);
            } catch (NumberFormatException e) {
                if (listener != null) {
                    listener.onNoAdError(new AdError("4002", "bad ad data"));
                }
                return;
            }
            loadedTitle = ad[3];
            loadedAdvertiser = ad[4];
            // This stub never calls onAdLoadTimeout, whereas TopOn calls it once fetchAdTimeout
            // passes without an ad; here a late load only sets the isTimeout flag.
            boolean timeout = fetchAdTimeout > 0 && System.currentTimeMillis() - started > fetchAdTimeout;
            if (listener != null) {
                listener.onAdLoaded(timeout);
            }
        });
    }

    public boolean isAdReady() {
        return loaded != null && !destroyed;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!isAdReady() || activity == null || container == null) {
            return;
        }
        final ATAdInfo info = loaded;
        loaded = null;
        final FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(250, 245, 235));
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);
        body.addView(text(activity, loadedTitle, 22));
        body.addView(text(activity, loadedAdvertiser + " · 广告", 14));
        adView.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView skip = text(activity, "", 14);
        skip.setBackgroundColor(Color.argb(120, 0, 0, 0));
        skip.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 32, 0);
        adView.addView(skip, skipParams);

        final int[] left = {COUNTDOWN_SECONDS};
        final boolean[] dismissed = {false};
        final Runnable[] countdown = new Runnable[1];
        final Runnable dismissTimeOver = () -> dismiss(container, adView, info, ATSplashAdExtraInfo.DISMISS_TIME_OVER, dismissed);
        countdown[0] = () -> {
            if (dismissed[0]) {
                return;
            }
            if (left[0] <= 0) {
                dismissTimeOver.run();
                return;
            }
            skip.setText("跳过 " + left[0]);
            left[0]--;
            handler.postDelayed(countdown[0], 1000);
        };
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(countdown[0]);
            dismiss(container, adView, info, ATSplashAdExtraInfo.DISMISS_SKIP, dismissed);
        });
        body.setOnClickListener(v -> {
            if (!dismissed[0] && listener != null) {
                listener.onAdClick(info);
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow(info);
        }
        countdown[0].run();
    }

    private void dismiss(ViewGroup container, FrameLayout adView, ATAdInfo info, int type, boolean[] dismissed) {
        if (dismissed[0]) {
            return;
        }
        dismissed[0] = true;
        container.removeView(adView);
        if (listener != null && !destroyed) {
            listener.onAdDismiss(info, new ATSplashAdExtraInfo(type));
        }
    }

    // Drops the loaded ad and stops callbacks.
    public void onDestory() {
        destroyed = true;
        loaded = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static TextView text(Context context, String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 12, 24, 12);
        return tv;
    }

    private static List<String[]> rows() {
        return DataFiles.rows(ATSplashAd.class, "topon-splash.tsv", 5);
    }
}
