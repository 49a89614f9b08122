/*
 * Adapts Umeng's UMShareListener to three simpler callbacks, ignoring onStart.
 */
package com.renlabex.commen.umeng.callback;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class UmengShareCallback implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * A completed share is reported as onSuccess with the same platform.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        onSuccess(share_media);
    }

    /**
     * The Throwable is dropped, so subclasses learn only that the share failed.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        onFailure();
    }

    /**
     * The platform is dropped; onCancel() takes no arguments.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        onCancel();
    }

    public abstract void onCancel();

    public abstract void onSuccess(SHARE_MEDIA share_media);

    public abstract void onFailure();
}
