// Stand-in for the CSJ ad SDK's TTNativeExpressAd: render() hands its placeholder view to onRenderSuccess in the express size asked.
// Its fields are transient: VideoEntity holds one, and Gson must not read a view when it parses videos.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {

    private final transient View expressView;
    private final transient float width;
    private final transient float height;
    private final transient Handler handler = new Handler(Looper.getMainLooper());
    private transient ExpressAdInteractionListener listener;
    private transient TTAppDownloadListener downloadListener;
    private transient TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(View expressView, float width, float height) {
        this.expressView = expressView;
        this.width = width;
        this.height = height;
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_NONE);
            }
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_NONE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Calls back at once on the calling thread and never with onRenderFail; the CSJ SDK
        // renders asynchronously and may report failure.
        if (listener != null) {
            listener.onRenderSuccess(expressView, width, height);
        }
    }

    /** A placeholder ad carries no filter words. */
    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    public int getInteractionType() {
        // Fixed; the CSJ SDK gives the ad's own type.
        return TTAdConstant.INTERACTION_TYPE_NONE;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        // Never called here, unlike the CSJ SDK for download ads.
        this.downloadListener = downloadListener;
    }

    /** After destroy the ad calls nobody back. */
    public void destroy() {
        listener = null;
        downloadListener = null;
        dislikeDialog = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
