/*
 * Makes the status bar transparent or a chosen color and lets the layout extend under it, on API
 * 21 and later. The one-argument transportStatus also makes the navigation bar transparent.
 * setStatusBarIconAndTextBlack uses the standard light-status-bar flag on API 23+ for devices that
 * isXiaoMiPhone does not match. It sends other devices to MIUISetStatusBarLightMode. That method
 * uses the standard flag when a system property reads "V9", and otherwise calls a vendor window
 * method found by reflection. Below API 21 the transportStatus methods do nothing.
 */
package com.renlabex.commen.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renlabex.commen.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏工具类
 */

public class StatusBarUtils {


    /**
     * 5.x以上 沉浸式状态栏
     *
     * @param activity
     */
    public static void transportStatus(Activity activity) {
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API 21. On older versions
        // the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            Window window = activity.getWindow();
            // The light-status-bar flag exists from M (API 23) on; older versions take the else
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set, so any flags set earlier on
                // the decor view are dropped. Layout-fullscreen draws content under the status
                // bar, and the light flag asks for dark icons.
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // API 21–22 get no dark icons. LAYOUT_STABLE keeps the content insets steady while
                // still laying out under the bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }


            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag has to be cleared, and system-bar backgrounds drawn, for the
            // transparent colors below to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 自定义设置顶部颜色
     *
     * @param activity
     * @param statusColor
     */
    public static void transportStatus(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Unlike the one-argument overload, API 21–22 get no visibility flags here, so
                // content there is not laid out under the bar.
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // statusColor is a color int, not a resource id.
            window.setStatusBarColor(statusColor);
        }
    }

    /**
     * 将状态栏字体图标设置为黑色
     *
     * @param activity
     */
    public static void setStatusBarIconAndTextBlack(Activity activity) {
        // Both conditions must hold for the standard path. A device below API 23, or one that
        // isXiaoMiPhone matches, takes the other branch with dark set to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isXiaoMiPhone()) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //修改默认颜色
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
        } else {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        }
    }



    private static void MIUISetStatusBarLightMode(Window window, boolean dark) {
        // TextUtils.equals is false for a null property, so a device without this property takes
        // the reflective branch.
        if (TextUtils.equals(Utils.getSystemProperty("ro.miui.ui.version.name"), "V9")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all system UI visibility flags with this one alone, so any
            // layout-fullscreen flag set earlier is dropped.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    // The constant and setExtraFlags(int, int) are looked up by reflection. If
                    // either is missing, the exception is swallowed and the window stays as it
                    // was.
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (dark) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * 判断是否小米手机
     *
     * @return
     */
    private static boolean isXiaoMiPhone() {
        // The manufacturer check ignores case, but the model check is a case-sensitive substring
        // match.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || Build.MODEL.contains("Redmi");
    }

}
