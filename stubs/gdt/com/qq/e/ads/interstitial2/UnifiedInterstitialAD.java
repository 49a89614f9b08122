// Stand-in for the GDT ad SDK's UnifiedInterstitialAD: loads a placeholder "AD" view and shows it in a dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            // Only an empty id fails here; GDT fetches over the network.
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(-1, "pos id is empty"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onADOpened());
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
    }

    /**
     * Has four callbacks; the GDT listener has more, such as onADExposure and onADClicked.
     */
    public interface UnifiedInterstitialADListener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADOpened();

        void onADClosed();
    }
}
