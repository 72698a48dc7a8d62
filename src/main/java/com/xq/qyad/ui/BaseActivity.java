package com.xq.qyad.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.api.RequestBodies;
import app.api.LoadingSubscriber;
import app.launch.LogUtil;
import app.ui.WaveLoadingDialog;
import okhttp3.RequestBody;

/**
 * Base of the app's activities: JSON request bodies, the request loading dialog and the
 * request observer.
 */
public class BaseActivity extends AppCompatActivity {

    private WaveLoadingDialog requestDialog;
    /**
     * Number of observers that asked for the dialog. The dialog closes only when the last one
     * finishes, so overlapping requests share one dialog.
     */
    private int requestDialogUsers;

    /** Serialises a request bean to a JSON body the request interceptor can sign. */
    public RequestBody getRequestBody(Object bean) {
        return RequestBodies.create(new Gson().toJson(bean));
    }

    /** Logs that the page was paused. */
    public void onPauseLog() {
        LogUtil.log(getClass().getSimpleName(), "onPause");
    }

    private void showRequestDialog() {
        requestDialogUsers++;
        // On a finishing activity no dialog is made, but the count still rises so the later
        // dismisses stay balanced.
        if (requestDialog == null && !isFinishing()) {
            requestDialog = new WaveLoadingDialog(this);
            requestDialog.show();
        }
    }

    private void dismissRequestDialog() {
        requestDialogUsers--;
        // Clamped at zero so a surplus dismiss cannot push the count negative and hold the next
        // request's dialog open.
        if (requestDialogUsers <= 0) {
            requestDialogUsers = 0;
            if (requestDialog != null) {
                requestDialog.cancelAndDismiss();
                requestDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dropped with the window, whatever the count.
        if (requestDialog != null) {
            requestDialog.cancelAndDismiss();
            requestDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Request observer: with showDialog, the loading dialog shows from subscribe until the
     * request completes or fails. Each reply goes to onSuccess.
     */
    public class ActivityDialogObserver<T> extends LoadingSubscriber<T> {

        public ActivityDialogObserver() {
            this(false);
        }

        public ActivityDialogObserver(boolean showDialog) {
            super(showDialog);
        }

        @Override
        protected void showLoadingDialog() {
            showRequestDialog();
        }

        @Override
        protected void dismissLoadingDialog() {
            dismissRequestDialog();
        }
    }
}
