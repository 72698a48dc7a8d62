package app.api;

import io.reactivex.disposables.Disposable;

/**
 * Request observer that, with showDialog, keeps a loading indicator up from subscribe until the
 * request completes or fails; the host supplies how to show and dismiss it.
 */
public abstract class LoadingSubscriber<T> extends RxSubscriber<T> {
    private final boolean showDialog;
    private boolean dialogShown;

    protected LoadingSubscriber(boolean showDialog) {
        this.showDialog = showDialog;
    }

    protected abstract void showLoadingDialog();

    protected abstract void dismissLoadingDialog();

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // dialogShown keeps a second onSubscribe from showing the dialog again.
        if (showDialog && !dialogShown) {
            dialogShown = true;
            showLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before the base handling runs.
        release();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        release();
        super.onComplete();
    }

    private void release() {
        // Dismisses at most once for each show.
        if (dialogShown) {
            dialogShown = false;
            dismissLoadingDialog();
        }
    }
}
