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
     * The most recent timer's handle; interval() keeps its own in mIntervalDisposable, and cancel()
     * stops both.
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
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = disposable = d;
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
                        // Disposes this timer only, not one started after it.
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("RxTimerUtil", "timer:onComplete");
                        disposable.dispose();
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

        // Cancels the previous interval so a single interval stays referenced; a pending timer
        // keeps running.
        if (mIntervalDisposable != null) {
            mIntervalDisposable.dispose();
        }

        // The first tick comes after one full period, then one every period. Ticks count from 0,
        // 1, 2…, e.g. 1000 gives 0 at 1 s and 1 at 2 s.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mIntervalDisposable = d;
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
     * Stops the most recent timer and the interval. Safe to call repeatedly. It does nothing for a
     * handle that is missing or already disposed.
     */
    public static void cancel() {
        if (mDisposable != null && mDisposable.isDisposed() == false) {
            mDisposable.dispose();
        }
        if (mIntervalDisposable != null && mIntervalDisposable.isDisposed() == false) {
            mIntervalDisposable.dispose();
        }
    }

    public interface IRxNext {
        public void doNext(long number);
    }
}
