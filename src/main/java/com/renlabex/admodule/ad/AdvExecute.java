/*
 * Drives ad playback through CSJAdvHelper and reports each outcome to a caller's
 * OnCompleteListener as a gold amount plus whether an ad was shown. One shared instance from
 * create() copies AdConfig.adConfig into static fields. Every load method checks that copy first
 * and, when it is null, reports failure at once without calling the helper. Each helper call gets
 * an OnSuccessListener: its onComplete forwards the helper's gold and flag, while its onFail
 * either retries once through another entry point or reports (gold, false).
 */
package com.renlabex.admodule.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.renlabex.admodule.ad.entiry.CsjAdvID;
import com.renlabex.admodule.ad.entiry.GdtAdvID;
import com.renlabex.cms.LogUtils;

/**
 * Description: 执行广告
 */
public class AdvExecute {

    /**
     * Shared instance returned by create; built on the first call and reused afterwards.
     */
    private static AdvExecute advExecute;

    /**
     * Set only while the singleton is first built, so if AdConfig.adConfig is still null at that
     * moment, every later load reports failure even after AdConfig is filled in.
     */
    private static AdConfig config;
    private static CsjAdvID csjAdvID;
    private static GdtAdvID gdtAdvID;

    /**
     * Returns the singleton, capturing the config and both ID objects on the first call only; call
     * it after AdConfig.adConfig is set, because later calls never refresh these fields.
     */
    public static AdvExecute create() {
        if (advExecute == null) {
            config = AdConfig.adConfig;
            if (config != null) {
                csjAdvID = config.getCsjAdvID();
                gdtAdvID = config.getGdtAdvID();
            }
            advExecute = new AdvExecute();
        }
        return advExecute;
    }

    /**
     * 执行广告
     * @param mActivity 活动环境
     * @param gold   奖励金币
     * */
    public void execute(final Activity mActivity, final int gold, final OnCompleteListener listener) {
        // 固定走视频广告分支
        switch (1) {
            // Because the switch value is the constant 1, only this branch runs: a looping video
            // load, so a failed load is retried once before the listener gets (gold, false).
            case 1:
                openCSJVideo(mActivity, gold, true, listener);

                break;
            case 2:
                openCSJKPAdv(mActivity, new FrameLayout(mActivity),gold, true, listener);
                break;
            case 3:
                openCSJCPAdv(mActivity, gold, true, listener);

                break;
            default:
                if (listener != null) {
                    listener.onComplete(gold,false);
                }
                break;
        }
    }

    /**
     * 加载穿山甲开屏广告
     * @param mActivity 活动环境
     * @param mSpContainer 广告容器
     */
    public void executeSplashAdv(final Activity mActivity, final FrameLayout mSpContainer,
                                 final OnCompleteListener listener){
        if (isNull(config)) {
            LogUtils.e("配置文件为空,不加载广告！");
            if (listener != null) {
                listener.onComplete(0,false);
            }
            return;
        }

        CSJAdvHelper.loadCSJKPAdv(mActivity, mSpContainer, "",0, new OnSuccessListener() {
            @Override
            public void onComplete(int advID, int currentGold,boolean isShowAdv) {
                // The listener gets the helper's currentGold here, not the 0 that was passed to
                // loadCSJKPAdv.
                if (listener != null) {
                    listener.onComplete(currentGold,isShowAdv);
                }
            }

            @Override
            public void onFail(int advID) {
                // A failure retries once without looping; if that fails too the listener gets
                // onComplete(0, false).
                openCSJKPAdv(mActivity, mSpContainer, 0, false, listener);
            }
        });
    }

    /**
     * 加载穿山甲视频广告
     * @param mActivity 活动环境
     */
    public void executeVideoAdv(final Activity mActivity, final OnCompleteListener listener){
        if (isNull(config)) {
            LogUtils.e("配置文件为空,不加载广告！");
            if (listener != null) {
                listener.onComplete(0,false);
            }
            return;
        }

        CSJAdvHelper.loadCSJVideo(mActivity, "",0, new OnSuccessListener() {
            @Override
            public void onComplete(int advID, int currentGold,boolean isShowAdv) {
                if (listener != null) {
                    listener.onComplete(currentGold,isShowAdv);
                }
            }

            @Override
            public void onFail(int advID) {
                // Same single retry as the splash path; a second failure reaches the listener.
                openCSJVideo(mActivity, 0, false, listener);
            }
        });
    }

    /**
     * 加载穿山甲视频
     * @param mActivity 上下文环境
     * @param isLoop 是否循环加载
     */
    public void openCSJVideo(final Activity mActivity, final int gold, final boolean isLoop,
                             final OnCompleteListener listener){
        // A null config reports the caller's gold with false, e.g. execute(a, 50, l) with no
        // config ends in l.onComplete(50, false).
        if (isNull(config)) {
            LogUtils.e("配置文件为空,不加载广告！");
            if (listener != null) {
                listener.onComplete(gold,false);
            }
            return;
        }

        CSJAdvHelper.loadCSJVideo(mActivity, "", gold, new OnSuccessListener() {
            @Override
            public void onComplete(int advID, int gold,boolean isShowAdv) {
                // This callback's gold parameter shadows the method's gold, so the listener gets
                // the helper's value; onFail below has no such parameter and reports the caller's
                // gold.
                if (listener != null) {
                    listener.onComplete(gold,isShowAdv);
                }
            }

            @Override
            public void onFail(int advID) {
                // With isLoop set, a failure loads once more without looping, so a second
                // failure reaches the listener.
                if (isLoop) {
                    openCSJVideo(mActivity, gold, false, listener);
                } else {
                    if (listener != null) {
                        listener.onComplete(gold,false);
                    }
                }
            }
        });
    }

    /**
     * 加载穿山甲开屏
     * @param mActivity 上下文环境
     * @param mSpContainer 广告容器
     * @param isLoop 是否循环加载
     */
    public void openCSJKPAdv(final Activity mActivity, final FrameLayout mSpContainer, final int gold, final boolean isLoop,
                             final OnCompleteListener listener){
        if (isNull(config)) {
            LogUtils.e("配置文件为空,不加载广告！");
            if (listener != null) {
                listener.onComplete(gold,false);
            }
            return;
        }

        CSJAdvHelper.loadCSJKPAdv(mActivity, mSpContainer, "", gold, new OnSuccessListener() {
            @Override
            public void onComplete(int advID, int gold,boolean isShowAdv) {
                if (listener != null) {
                    listener.onComplete(gold,isShowAdv);
                }
            }

            @Override
            public void onFail(int advID) {
                // Unlike the video path, a failure here goes straight to the listener with the
                // caller's gold and false, so the retry from executeSplashAdv ends the chain.
                if (listener != null) {
                    listener.onComplete(gold,false);
                }
            }
        });
    }

    /**
     * 加载穿山甲插屏广告
     */
    public void openCSJCPAdv(final Activity mActivity,final int gold, final boolean isLoop,
                             final OnCompleteListener listener){
        if (isNull(config)) {
            LogUtils.e("配置文件为空,不加载广告！");
            if (listener != null) {
                listener.onComplete(gold,false);
            }
            return;
        }

        CSJAdvHelper.loadCSJCPAdv(mActivity, "",gold, new OnSuccessListener() {
            @Override
            public void onComplete(int advID, int gold, boolean isShowAdv) {
                if (listener != null) {
                    listener.onComplete(gold,isShowAdv);
                }
            }

            @Override
            public void onFail(int advID) {
                if (isLoop) {
                    // A looping interstitial failure falls back to execute, which runs the looping
                    // video path, so one failed interstitial can lead to up to two video loads
                    // before the listener is called.
                    execute(mActivity, gold, listener);
                } else {
                    if (listener != null) {
                        listener.onComplete(gold,false);
                    }
                }
            }
        });
    }

    private boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Receives the result of a load chain: on failure, currentGold is the gold the caller passed
     * in; on success, it is the amount the helper reports.
     */
    public interface OnCompleteListener{
        void onComplete(int currentGold,boolean isShowAdv);
    }
}
