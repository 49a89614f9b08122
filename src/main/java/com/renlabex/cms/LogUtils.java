/*
 * Wraps android.util.Log at debug, error and info levels. Each call checks the shared Config's
 * logSwitch first, so switching it off silences all of them. The one-argument forms use
 * DEFAULT_TAG. A null msg goes through String.valueOf(Object) and logs as "null".
 */
package com.renlabex.cms;

import android.util.Log;

/**
 * Logging that can be switched off through getConfig().logSwitch.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private static final Config CONFIG = new Config();

    public static class Config {
        /**
         * Read on every call, so a change applies from the next log line.
         */
        public boolean logSwitch = true;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (CONFIG.logSwitch) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (CONFIG.logSwitch) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (CONFIG.logSwitch) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
