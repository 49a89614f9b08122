/*
 * Entry point that logs a null context or config without stopping, then returns the shared manager
 * after storing the given config, even a null one.
 */
package com.renlabex.admodule.zxad;

import android.content.Context;

import com.renlabex.cms.LogUtils;

public class ZXSdk {

    /**
     * The context is only checked for null; it is never passed on to the manager.
     */
    public static ZXADManager init(Context context, ZXConfig zxConfig) {
        if (context == null) LogUtils.d("ZXSDK: (init) Context is null");
        if (zxConfig == null) LogUtils.d("ZXSDK: (init) ZXConfig is null");

        return getAdManager(zxConfig);
    }

    public static ZXADManager getAdManager(ZXConfig config) {
        return ZXADManager.getInstance(config);
    }

}
