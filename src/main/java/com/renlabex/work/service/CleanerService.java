/*
 * Measures installed apps' caches for a bound client, which gets the service from
 * CleanerServiceBinder, sets a listener and calls scanCache. The scan runs on its own thread and
 * asks getCacheSize for each app. It posts start, one progress step per app and then completion to
 * a main-looper handler, so the listener hears them on the main thread in that order. The total
 * goes to the static mCacheSize, and the apps that have cache go to onScanCompleted.
 */
package com.renlabex.work.service;

import android.app.Service;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.renlabex.work.model.CacheListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清理服务: scans the cache sizes of the installed apps on a worker thread and reports start,
 * progress and result to its listener on the main thread.
 */
public class CleanerService extends Service {

    /** 上次扫描到的缓存总大小(字节) */
    public static long mCacheSize = 0;

    private final CleanerServiceBinder mBinder = new CleanerServiceBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnActionListener mOnActionListener;
    /**
     * It is written by the caller's thread and by the main thread and read from any thread, hence
     * volatile.
     */
    private volatile boolean mIsScanning = false;

    public interface OnActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max);

        void onScanCompleted(Context context, List<CacheListItem> apps);

        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }

    public class CleanerServiceBinder extends Binder {
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public boolean isScanning() {
        return mIsScanning;
    }

    /**
     * 扫描已安装应用的缓存
     */
    public void scanCache() {
        // scanCache does not check this flag itself; each call starts its own thread.
        mIsScanning = true;
        new Thread() {
            @Override
            public void run() {
                PackageManager pm = getPackageManager();
                List<ApplicationInfo> packages = pm.getInstalledApplications(0);
                final int max = packages.size();
                // This is posted before any progress, and the handler runs posts in order, so
                // onScanStarted always comes first.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnActionListener != null) {
                            mOnActionListener.onScanStarted(CleanerService.this);
                        }
                    }
                });
                final List<CacheListItem> apps = new ArrayList<>();
                long cacheSize = 0;
                for (int i = 0; i < max; i++) {
                    ApplicationInfo info = packages.get(i);
                    long size = getCacheSize(info);
                    // An app with no cache, or whose stats could not be read, stays out of the
                    // list and the total but still counts as a progress step.
                    if (size > 0) {
                        apps.add(new CacheListItem(info.packageName, pm.getApplicationLabel(info).toString(), size));
                        cacheSize += size;
                    }
                    // A fresh final copy is made for each step, so with 120 apps the listener
                    // hears 1/120 up to 120/120.
                    final int current = i + 1;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnActionListener != null) {
                                mOnActionListener.onScanProgressUpdated(CleanerService.this, current, max);
                            }
                        }
                    });
                }
                // The field is static, so it outlives this service instance and holds the last
                // finished scan's total.
                mCacheSize = cacheSize;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared just before onScanCompleted, so a listener that calls isScanning
                        // there sees false.
                        mIsScanning = false;
                        if (mOnActionListener != null) {
                            mOnActionListener.onScanCompleted(CleanerService.this, apps);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * From Android O the system's storage stats give an app's cache; before, only its cache folder
     * on external storage can be read. An app whose stats can't be read counts 0.
     */
    private long getCacheSize(ApplicationInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager manager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                // Asks the volume the app is installed on, for the current user; any exception
                // counts as 0.
                StorageStats stats = manager.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle());
                return stats.getCacheBytes();
            } catch (Exception e) {
                return 0;
            }
        }
        // Before O, the size is the sum of the files in the app's cache folder under Android/data
        // on external storage; a missing folder gives 0.
        return getFolderSize(new File(Environment.getExternalStorageDirectory(),
                "Android" + File.separator + "data" + File.separator + info.packageName + File.separator + "cache"));
    }

    /**
     * listFiles gives null for a file and for a missing or unreadable path. So a file returns its
     * length, such a path returns 0, and a folder returns the sum of its children.
     */
    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }
}
