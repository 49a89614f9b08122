package com.renlabex.commen.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.renlabex.cms.LogUtils;
import com.renlabex.commen.AppContext;
import com.renlabex.commen.NetConfig;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small shared helpers: toasts, dp/px, JSON, dates, md5, permissions, channel and debug mode.
 */
public class Utils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dpValue) {
        float scale = AppContext.get().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: at density 1.5, 3 dp is 4.5 px and becomes 5.
        // Negative values truncate toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(int pxValue) {
        return px2dip((float) pxValue);
    }

    public static int px2dip(float pxValue) {
        float scale = AppContext.get().getResources().getDisplayMetrics().density;
        // Rounds the same way: 5 px at density 1.5 is 3.33 dp, giving 3.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String obj2Str(Object obj) {
        return new Gson().toJson(obj);
    }

    public static <T> T str2Obj(String str, Class<T> clazz) {
        return new Gson().fromJson(str, clazz);
    }

    /**
     * True when the time lies before the start of today, so a time saved on an earlier day counts
     * as old.
     */
    public static boolean isYesterday(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Any earlier day counts, not only yesterday; a future time gives false.
        return time < today.getTimeInMillis();
    }

    /**
     * The channel from the manifest meta-data UMENG_CHANNEL, empty when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // get() rather than getString(), so a numeric channel value is also returned, as
                // its text.
                Object channel = metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A system property (android.os.SystemProperties), null when it cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // Reached by reflection because the class is hidden from apps; any failure gives null.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNowDate() {
        // Uses the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Shows a time in milliseconds as mm:ss.
     */
    public static void setTime(long time, TextView textView) {
        if (textView == null) {
            return;
        }
        long seconds = time / 1000;
        // Minutes are not wrapped into hours: 3,725,000 ms shows as "62:05".
        textView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null str throws inside the try and, like any other failure, gives "".
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask keeps negative bytes from sign-extending; the result is 32 lowercase
                // hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when any of the permissions is not granted yet.
     */
    public static boolean needPermissions(String... permissions) {
        // With no permissions passed nothing is missing, so this is false.
        return !noPermissions(permissions).isEmpty();
    }

    /**
     * The permissions that are not granted yet.
     */
    public static List<String> noPermissions(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.get(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * A debuggable build, or one forced to debug, uses the environment chosen in the settings and
     * logs; any other uses the production hosts. Sets the base URLs.
     */
    public static void checkDebugMode(Application application) {
        boolean debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || SettingPreference.isForceDebug(application);
        if (debug) {
            NetConfig.setBase_Url(SettingPreference.getCurrentEnv(application));
        } else {
            NetConfig.setBase_Url(NetConfig.Environment.PRODUCT);
        }
        // Logging follows the same flag, so production builds without force-debug turn logSwitch
        // off.
        LogUtils.getConfig().logSwitch = debug;
    }
}
