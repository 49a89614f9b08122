package com.renlabex.commen.net;

import com.renlabex.commen.utils.RxExceptionUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Passes each item straight to onSuccess without checking a status. Transport and parse errors go
 * to onFailure under code 103, as in BaseObserver.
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
        onFailure(e, "103", RxExceptionUtil.exceptionHandler(e));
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
