package com.renlabex.commen.utils;

import android.util.Log;

import com.renlabex.cms.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    private static Disposable mTimerDisposable;

    private static Disposable mIntervalDisposable;

    /**
     * One handle shared by timer() and interval(). Starting either one overwrites it, so cancel()
     * only reaches the most recent subscription.
     */
    private static Disposable mDisposable;

    /**
     * seconds秒后执行next操作
     *
     * @param seconds
     * @param next
     */
    public static void timer(long seconds, final IRxNext next) {
        Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.d("RxTimerUtil", "timer:onError");
                        // cancel() disposes whatever mDisposable holds now, which may be a
                        // subscription started after this one.
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("RxTimerUtil", "timer:onComplete");
                        cancel();
                    }
                });
    }

    /**
     * milliseconds后每隔milliseconds毫秒后执行next操作
     *
     * @param milliseconds
     * @param next
     */
    public static void interval(long milliseconds, final IRxNext next) {

        // Cancels the current tracked subscription so a single interval stays referenced.
        cancel();

        // The first tick comes after one full period, then one every period. Ticks count from 0,
        // 1, 2…, e.g. 1000 gives 0 at 1 s and 1 at 2 s.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RxTimerUtil", "interval:onComplete");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("RxTimerUtil", "interval:onComplete");
                    }
                });

    }


    /**
     * Safe to call repeatedly. It does nothing if there is no handle or it is already disposed.
     */
    public static void cancel() {
        if (mDisposable != null && mDisposable.isDisposed() == false) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        public void doNext(long number);
    }
}
