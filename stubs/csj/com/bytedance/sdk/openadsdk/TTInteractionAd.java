// Stand-in for the CSJ ad SDK's TTInteractionAd: shows its placeholder view in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTInteractionAd {

    private final View adView;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTInteractionAd(View adView) {
        this.adView = adView;
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public int getInteractionType() {
        // Fixed; the CSJ SDK gives the ad's own type, such as download.
        return TTAdConstant.INTERACTION_TYPE_NONE;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        // Never called here; the CSJ SDK reports download progress to it.
        this.downloadListener = downloadListener;
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView, adView.getLayoutParams());
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
