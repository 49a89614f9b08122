// Stand-in for the GDT ad SDK's SplashAD: shows a placeholder "AD" view in the container for SHOW_TIME_MS, or reports no ad for an empty position id.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    static final long SHOW_TIME_MS = 5000;

    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(() -> {
            // Only an empty id fails; GDT fetches over the network.
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(-1, "pos id is empty"));
                return;
            }
            TextView view = new TextView(activity);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            // Ends only by time here; GDT's splash can be skipped and also reports ticks, clicks
            // and exposure.
            handler.postDelayed(listener::onADDismissed, SHOW_TIME_MS);
        });
    }

    public interface SplashADListener {
        void onADPresent();

        void onADDismissed();

        void onNoAD(AdError error);
    }
}
