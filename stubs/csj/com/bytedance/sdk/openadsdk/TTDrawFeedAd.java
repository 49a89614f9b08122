// Stand-in for the CSJ ad SDK's TTDrawFeedAd: a draw feed ad that keeps what the app sets on it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {

    private Activity activityForDownloadApp;
    private DrawVideoListener drawVideoListener;
    private boolean canInterruptVideoPlay;

    TTDrawFeedAd() {
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.activityForDownloadApp = activity;
    }

    public void setDrawVideoListener(DrawVideoListener listener) {
        this.drawVideoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
