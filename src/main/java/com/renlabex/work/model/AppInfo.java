/*
 * Holds one installed app's icon, label, package name, version name and size for
 * ApplicationUtils.getAppList, which fills it through the setters. Size is the package file's
 * length in megabytes to two decimals, so 5,500,000 bytes is stored as 5.25.
 */
package com.renlabex.work.model;

import android.graphics.drawable.Drawable;

/**
 * 已安装应用信息
 */
public class AppInfo {
    //应用图标
    private Drawable icon;
    //应用名称
    private String appName;
    //包名
    private String packageName;
    //版本名称
    private String versionName;
    //安装包大小，单位M
    private double size;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public double getSize() {
        return size;
    }

    /**
     * Any double is stored unchecked; getAppList passes only zero or more.
     */
    public void setSize(double size) {
        this.size = size;
    }
}
