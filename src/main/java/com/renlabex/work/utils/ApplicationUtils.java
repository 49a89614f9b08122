/*
 * Reads installed packages and starts uninstalls. getAppList walks every installed package once,
 * skips the system ones and fills one AppInfo per remaining package; uninstallApk opens the system
 * uninstall screen for one package.
 */
package com.renlabex.work.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renlabex.work.model.AppInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用的查询和卸载
 */
public class ApplicationUtils {

    /**
     * 获取手机上安装的非系统应用，大小为安装包的大小，单位M，保留两位小数
     */
    public static ArrayList<AppInfo> getAppList(Context context) {
        ArrayList<AppInfo> appList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            //跳过系统应用
            if (applicationInfo == null || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.setIcon(applicationInfo.loadIcon(pm));
            info.setAppName(applicationInfo.loadLabel(pm).toString());
            info.setPackageName(packageInfo.packageName);
            info.setVersionName(packageInfo.versionName);
            // Only the base APK file is measured; a null sourceDir counts as 0 bytes.
            long length = applicationInfo.sourceDir == null ? 0 : new File(applicationInfo.sourceDir).length();
            // Converts bytes to megabytes, half up at two places: 5,500,000 / 1,048,576 =
            // 5.2452..., stored as 5.25.
            info.setSize(new BigDecimal(length).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
            appList.add(info);
        }
        return appList;
    }

    /**
     * 卸载应用，系统卸载页面关闭后回到调用者的onActivityResult
     */
    public static void uninstallApk(Activity activity, String packageName, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // This returns at once; the uninstall result arrives later, carrying requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
