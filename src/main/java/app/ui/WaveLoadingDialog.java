/*
 * A translucent loading dialog whose two text lines pulse in alpha between 0.2 and 1.0. initView
 * builds both animators once; onStart starts them each time the dialog starts and onStop cancels
 * them. cancelAndDismiss cancels and discards the animators before dismissing, so afterwards the
 * null checks skip them and a re-shown dialog no longer pulses.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.hzrslkj.zlw.R;

/**
 * @file name   :WaveLoadingDialog.java
 * @brief       :加载提示框
 */

public class WaveLoadingDialog extends Dialog {

    /**
     * Created in initView and set to null only by cancelAndDismiss.
     */
    public ObjectAnimator titleAnimator, subtitleAnimator;

    public WaveLoadingDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initView();
    }

    /**
     * Uses the given theme in place of the translucent no-title theme.
     */
    public WaveLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public final void initView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.dialog_wave_loading,null);
        view.setBackgroundColor(Color.TRANSPARENT);
        setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.text_view);
        TextView subtitle = (TextView) view.findViewById(R.id.text_view_2);

        // 1000 ms per direction with REVERSE, so one fade-in and fade-out cycle takes 2 s. It
        // starts when the dialog is shown and stops when it is hidden.
        titleAnimator = ObjectAnimator.ofFloat(title, "alpha", 0.2f, 1.0f).setDuration(1000);
        // AccelerateInterpolator makes each fade start slowly and speed up.
        titleAnimator.setInterpolator(new AccelerateInterpolator());
        titleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        titleAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        subtitleAnimator = ObjectAnimator.ofFloat(subtitle, "alpha", 0.2f, 1.0f).setDuration(1000);
        subtitleAnimator.setInterpolator(new AccelerateInterpolator());
        subtitleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        subtitleAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // The window is centered, may extend past the screen limits, and is translucent.
        windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format= PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (titleAnimator != null) {
            titleAnimator.start();
        }
        if (subtitleAnimator != null) {
            subtitleAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // The animators repeat without end, so they are cancelled here before super.onStop to stop
        // them once the dialog stops.
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
        if (subtitleAnimator != null) {
            subtitleAnimator.cancel();
        }
        super.onStop();
    }

    /**
     * Nulling the fields makes onStart and onStop skip the animators if this dialog is shown
     * again.
     */
    public void cancelAndDismiss() {
        if (titleAnimator != null) {
            titleAnimator.cancel();
            titleAnimator = null;
        }
        if (subtitleAnimator!=null){
            subtitleAnimator.cancel();
            subtitleAnimator = null;
        }
        dismiss();
    }

    public WindowManager.LayoutParams windowParams;
}
