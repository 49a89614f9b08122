/*
 * Fills a fresh DisplayMetrics from the activity's default display and returns heightPixels; it
 * holds no state.
 */
package com.renlabex.work.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class WindowManagerUtils {

    /**
     * 屏幕高度，单位px；axis是调用者量的方向（"y"）
     */
    public int getScreenHigh(Activity activity, String axis) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
