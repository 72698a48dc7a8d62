package app.api;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer base for ApiClient calls: each reply is handed to onSuccess.
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Each reply goes to onSuccess. Errors are only logged unless a subclass overrides
        // onError.
        onSuccess(t);
    }

    /** Called with each reply; subclasses override it. */
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxSubscriber", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
