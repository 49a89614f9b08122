/*
 * Hands out one shared manager instance. Each getInstance call overwrites the static config, so
 * the last config passed wins. init ignores its context and returns that same instance.
 */
package com.renlabex.admodule.zxad;

import android.content.Context;

public class ZXADManager {

    private static ZXADManager zxadManager = new ZXADManager();
    private static ZXConfig zxConfig;

    private ZXADManager() {
    }

    public static ZXADManager getInstance(ZXConfig config) {
        zxConfig = config;
        return zxadManager;
    }

    public ZXADManager init(Context context) {
        return zxadManager;
    }
}
