/*
 * Shows one toast at a time from anywhere in the app, styled by shared static settings. Each show
 * method reaches showToast unless it returns early on empty input. showToast cancels the toast
 * held in sToast, builds either a toast around the view from setLayout or a plain text toast, then
 * applies background, text color and position before showing it. The static fields are read on
 * every call, so changing them affects only later toasts.
 */
package app.launch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

public final class ToastUtil {

    public static Toast sToast;

    public static int GRAVITY = Gravity.CENTER;

    public static int X_OFFSET = 0;

    /**
     * Converts 64 dp to pixels, rounding by adding 0.5 before truncation: density 2.0 gives 128.5,
     * stored as 128. It is computed once when the class loads, so RuntimeData must already hold a
     * context by then.
     */
    public static int Y_OFFSET = (int) (64 * RuntimeData.getInstance().getContext().getResources().getDisplayMetrics().density
            + 0.5);

    // 0x12000000 表示未设置颜色
    public static int BG_COLOR = 0x12000000;

    /**
     * -1 means no background resource; any other value is applied in showToast and takes priority
     * over BG_COLOR.
     */
    public static int BG_RESOURCE = -1;

    /**
     * Uses the same unset marker as BG_COLOR; once changed, showToast colors the whole message
     * through a span.
     */
    public static int MSG_COLOR = 0x12000000;

    /**
     * Holds the view from setLayout weakly, so if that view is collected, showToast falls back to
     * a text toast.
     */
    public static WeakReference<View> sViewWeakReference;

    public static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text, int duration) {
        showToast(text, duration);
    }

    /**
     * Clearing sToast makes a second call do nothing.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Inflates the layout with no parent and keeps it for the next showToast, which uses it only
     * when given empty text.
     */
    public static void setLayout(@LayoutRes int layoutId) {
        LayoutInflater inflate = (LayoutInflater)RuntimeData.getInstance().getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflate.inflate(layoutId, null);
        sViewWeakReference = new WeakReference<>(layout);
    }

    public static void showToast(CharSequence text, int duration) {
        // Any non-empty text drops the custom view, so the layout from setLayout appears only for
        // empty text, as sent by showBlank.
        if (!TextUtils.isEmpty(text)) {
            sViewWeakReference = null;
        }
        cancel();
        boolean customToast = false;
        if (sViewWeakReference != null) {
            View view = sViewWeakReference.get();
            if (view != null) {
                sToast = new Toast(RuntimeData.getInstance().getContext());
                sToast.setView(view);
                sToast.setDuration(duration);
                customToast = true;
            }
        }
        if (!customToast) {
            if (MSG_COLOR != 0x12000000) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(MSG_COLOR);
                // The span covers index 0 up to the length, so every character takes MSG_COLOR.
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sToast = Toast.makeText(RuntimeData.getInstance().getContext(), spannableString, duration);
            }else{
                sToast = Toast.makeText(RuntimeData.getInstance().getContext(), text, duration);
            }

        }

        // getView may return null, in which case no background is applied.
        View toastView =sToast.getView();
        if (toastView != null && BG_RESOURCE != -1) {
            toastView.setBackgroundResource(BG_RESOURCE);
        } else if (toastView != null && BG_COLOR != 0x12000000) {
            toastView.setBackgroundColor(BG_COLOR);
        }
        sToast.setGravity(GRAVITY, X_OFFSET, Y_OFFSET);
        sToast.show();
    }


    public static void showFormatted(String format, int duration, Object... args) {
        // Null or empty format shows nothing; otherwise args fill the format, so "%d left" with 3
        // shows "3 left".
        if (format == null || TextUtils.isEmpty(format)) return;
        show(String.format(format, args), duration);
    }

    public static void showBlank() {
        // Posting to the main-looper handler lets this be called from any thread.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show("", Toast.LENGTH_LONG);
            }
        });
    }

    public static void showLong(CharSequence text) {
        // Empty text returns here, so unlike show this never reaches the custom-view path.
        if (TextUtils.isEmpty(text)) return;
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLongFormatted(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }


    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortFormatted(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }
}
