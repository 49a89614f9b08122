// Stand-in for the CSJ ad SDK's TTRewardVideoAd: showing it puts its placeholder over the activity, reports show, and after VIDEO_TIME_MS video complete, the slot's reward verified, and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    static final long VIDEO_TIME_MS = 5000;

    private final AdSlot adSlot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** Posted: the listener may be set right after this call. The placeholder plays to its end; it cannot be skipped. */
    public void showRewardVideoAd(final Activity activity) {
        handler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(adSlot.newPlaceholderView(activity));
            dialog.setCancelable(false);
            dialog.show();
            if (listener != null) {
                listener.onAdShow();
            }
            handler.postDelayed(() -> {
                RewardAdInteractionListener l = listener;
                if (l != null) {
                    l.onVideoComplete();
                    // Always verified here; the CSJ SDK can report false when its check fails.
                    l.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
                }
                if (!activity.isDestroyed()) {
                    dialog.dismiss();
                }
                if (l != null) {
                    l.onAdClose();
                }
            }, VIDEO_TIME_MS);
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
