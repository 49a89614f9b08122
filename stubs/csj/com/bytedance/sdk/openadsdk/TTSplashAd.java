// Stand-in for the CSJ ad SDK's TTSplashAd: a placeholder view that reports its show when attached and its time over after SHOW_TIME_MS.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    static final long SHOW_TIME_MS = 5000;

    private final View splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    /**
     * Only time over ends the ad here, and onAdSkip never fires: the view has no skip button,
     * unlike the CSJ splash.
     */
    private final Runnable timeOver = () -> {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(View splashView) {
        this.splashView = splashView;
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_NONE);
            }
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted: callers attach the view before they set the listener.
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_NONE);
                    }
                });
                handler.postDelayed(timeOver, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
