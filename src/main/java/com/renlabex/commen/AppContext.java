/*
 * Holds one process-wide Context; init must run exactly once before any get, or either method
 * throws IllegalStateException.
 */
package com.renlabex.commen;

import android.content.Context;

/**
 * 全局单例，全局 {@link Context}
 */
public class AppContext {

    public static Context mAppContext;

    public static void init(Context context) {
        // 不允许重复设置 Context
        if (null != mAppContext) {
            throw new IllegalStateException("set context duplicate");
        }
        // Keeps the application context rather than the caller's, so the stored reference lives as
        // long as the process.
        mAppContext = context.getApplicationContext();
    }

    public static Context get() {
        if (null == mAppContext) {
            throw new IllegalStateException("forget init?");
        }
        return mAppContext;
    }

}
