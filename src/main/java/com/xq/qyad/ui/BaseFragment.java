package com.xq.qyad.ui;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.MAdAwardCreate;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.api.LoadingSubscriber;
import app.launch.LogUtil;
import app.launch.RuntimeData;
import app.ui.WaveLoadingDialog;
import okhttp3.RequestBody;

/**
 * Base of the app's fragments: JSON request bodies, the loading dialog, page log hooks and the
 * request observer.
 */
public class BaseFragment extends Fragment {

    private WaveLoadingDialog loadingDialog;

    /** Serialises a request bean to a JSON body the request interceptor can sign. */
    public RequestBody buildRequestBody(Object bean) {
        return RequestBodies.create(new Gson().toJson(bean));
    }

    /** Shows the loading dialog while the fragment is attached. */
    public void showLoading() {
        // getContext() is null while detached; then no dialog is shown.
        if (loadingDialog == null && getContext() != null) {
            loadingDialog = new WaveLoadingDialog(getContext());
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog is shown.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancelAndDismiss();
            loadingDialog = null;
        }
    }

    /** Asks for a closed reward video's award and credits its coins and vouchers; onAdAward shows it. */
    public void requestAdAward(String ecpm, int scene) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // Runs without a loading dialog: the observer's default is false.
        ApiClient.getInstance().subscribe(api.createAdAward(buildRequestBody(new CAdAwardCreate(ecpm, scene))), new AdAwardCallback());
    }

    /**
     * Hook for subclasses. It runs only on a successful reply, after the coins and vouchers are
     * credited.
     */
    protected void onAdAward(MAdAwardCreate award) {
    }

    public void logCreate(String tag) {
        LogUtil.log(tag, "onCreate");
    }

    public void logResume(String tag) {
        LogUtil.log(tag, "onResume");
    }

    public void logPause(String tag) {
        LogUtil.log(tag, "onPause");
    }

    public void logDestroy(String tag) {
        LogUtil.log(tag, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        // Dismissed with the view so the dialog does not outlive it.
        dismissLoading();
        super.onDestroyView();
    }

    /**
     * Request observer: with showDialog, the loading dialog shows from subscribe until the
     * request completes or fails. Each reply goes to onSuccess.
     */
    public class FragmentDialogObserver<T> extends LoadingSubscriber<T> {

        public FragmentDialogObserver() {
            this(false);
        }

        public FragmentDialogObserver(boolean showDialog) {
            super(showDialog);
        }

        @Override
        protected void showLoadingDialog() {
            showLoading();
        }

        @Override
        protected void dismissLoadingDialog() {
            dismissLoading();
        }
    }

    private class AdAwardCallback extends FragmentDialogObserver<BaseResultBean<MAdAwardCreate>> {
        @Override
        public void onSuccess(BaseResultBean<MAdAwardCreate> result) {
            // A failed reply or empty data credits nothing, and onAdAward is not called.
            if (!result.doesSuccess() || result.getData() == null) {
                return;
            }
            // Credited before onAdAward so the hook sees the new totals.
            RuntimeData.getInstance().addCoins(result.getData().getGold());
            RuntimeData.getInstance().addWithdrawable(result.getData().getTxq_num());
            onAdAward(result.getData());
        }
    }
}
