package com.renlabex.commen.net;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Passes each item straight to onSuccess without checking a status. Errors are swallowed, so
 * onFailure is never called from this class.
 */
public abstract class BaseAdOberver<T> implements Observer<T> {
    private Disposable disposable;

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String code, String msg);

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }
}
