// Stand-in for badoo's com.badoo.mobile.util.WeakHandler (not served by any registry).
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

/** Posts to the main looper. */
public class WeakHandler {
    /**
     * Always the main looper here, while badoo's no-argument WeakHandler uses the creating
     * thread's looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
