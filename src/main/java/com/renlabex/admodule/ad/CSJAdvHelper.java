/*
 * Loads and shows CSJ splash, reward video and interstitial ads through TTAdSdk. Each method
 * creates a TTAdNative for the activity and builds an AdSlot from codeId with deep links allowed.
 * It shows the ad as soon as the load callback arrives. Splash and interstitial echo back the gold
 * they were given on completion. The video reports only what the SDK verified, so a caller's
 * reward amount can differ between the two kinds.
 */
package com.renlabex.admodule.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.renlabex.admodule.ad.entiry.CSJADType;

/**
 * Description: 穿山甲广告. Each load reports through OnSuccessListener with its CSJADType's ordinal
 * as the advID: onComplete(advID, gold, true) once the ad has been shown, onFail(advID) when none
 * was.
 */
public class CSJAdvHelper {

    // 开屏广告的拉取超时
    private static final int SPLASH_TIMEOUT = 5000;

    /**
     * 加载穿山甲开屏广告 into mSpContainer; completes when the splash is skipped or its time is over.
     */
    public static void loadCSJKPAdv(final Activity mActivity, final FrameLayout mSpContainer, String codeId,
                                    final int gold, final OnSuccessListener listener) {
        // advID comes from the enum's order, so reordering CSJADType changes the ids callers
        // receive.
        final int advID = CSJADType.CSJ_SPLASH.ordinal();
        TTAdSdk.getAdManager().createAdNative(mActivity).loadSplashAd(
                new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).build(),
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Every load error, whatever its code and message, becomes onFail(advID);
                        // the details are dropped.
                        listener.onFail(advID);
                    }

                    @Override
                    public void onTimeout() {
                        // Fires when no splash arrives within SPLASH_TIMEOUT (5000, in
                        // milliseconds) and is reported the same way as an error.
                        listener.onFail(advID);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // Old children are removed first, so the container holds only this splash
                        // view.
                        mSpContainer.removeAllViews();
                        mSpContainer.addView(ad.getSplashView());
                        // Only onAdSkip and onAdTimeOver end the splash; clicks and shows report
                        // nothing.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onAdSkip() {
                                // Skipping and running out are treated alike: both report the full
                                // gold with the flag true.
                                listener.onComplete(advID, gold, true);
                            }

                            @Override
                            public void onAdTimeOver() {
                                listener.onComplete(advID, gold, true);
                            }
                        });
                    }
                }, SPLASH_TIMEOUT);
    }

    /**
     * 加载穿山甲激励视频, with gold as the reward; completes on close with the verified reward (0 if
     * the reward was not verified).
     */
    public static void loadCSJVideo(final Activity mActivity, String codeId, int gold,
                                    final OnSuccessListener listener) {
        final int advID = CSJADType.CSJ_VIDEO.ordinal();
        // The slot asks for gold units of 金币 in portrait. The amount reported later comes from
        // onRewardVerify, not from gold.
        TTAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(
                new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setRewardName("金币")
                        .setRewardAmount(gold)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        listener.onFail(advID);
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            // This is held per listener, and so per loaded ad, so one ad's reward
                            // never carries into another load.
                            private int rewardGold = 0;

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            @Override
                            public void onAdClose() {
                                // rewardGold is read at close time, so only a verification
                                // received before closing counts. For example, gold 50 with a
                                // verified amount of 30 reports 30.
                                listener.onComplete(advID, rewardGold, true);
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onVideoError() {
                                listener.onFail(advID);
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                if (rewardVerify) {
                                    // The SDK's rewardAmount is taken as is, not the gold
                                    // requested in the slot.
                                    rewardGold = rewardAmount;
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        // Shown in mActivity right after the listener is attached, so no callback
                        // is missed.
                        ad.showRewardVideoAd(mActivity);
                    }
                });
    }

    /**
     * 加载穿山甲插屏广告 and shows it; completes when it is dismissed.
     */
    public static void loadCSJCPAdv(final Activity mActivity, String codeId, final int gold,
                                    final OnSuccessListener listener) {
        // advID for the interstitial, again taken from CSJADType's order.
        final int advID = CSJADType.CSJ_CHAPING.ordinal();
        TTAdSdk.getAdManager().createAdNative(mActivity).loadInteractionAd(
                new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).build(),
                new TTAdNative.InteractionAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        listener.onFail(advID);
                    }

                    @Override
                    public void onInteractionAdLoad(TTInteractionAd ad) {
                        ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdDismiss() {
                                // Dismissal alone completes, with the given gold unchanged,
                                // whether or not the ad was clicked.
                                listener.onComplete(advID, gold, true);
                            }
                        });
                        // Shown immediately once loaded; there is no separate show step for the
                        // caller.
                        ad.showInteractionAd(mActivity);
                    }
                });
    }
}
