/*
 * Turns a path into capacity figures. getSDCardInfo and getSystemSpaceInfo each pick a path,
 * getInfo multiplies the StatFs block counts by the block size, and convertStorage makes text of
 * such byte counts.
 */
package com.renlabex.work.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.renlabex.work.model.SDCardInfo;

import java.util.Locale;

/**
 * Total and free space of the external storage and of the system partition, in bytes.
 */
public class StorageUtil {

    /**
     * 外部存储的容量; null when it is not mounted.
     */
    public static SDCardInfo getSDCardInfo() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return getInfo(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * 系统分区的容量
     */
    public static SDCardInfo getSystemSpaceInfo(Context context) {
        // context is not read; the path is the one getRootDirectory names.
        return getInfo(Environment.getRootDirectory().getPath());
    }

    private static SDCardInfo getInfo(String path) {
        StatFs statFs = new StatFs(path);
        SDCardInfo info = new SDCardInfo();
        info.total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        // Available blocks leave out those reserved for the system, so free can be less than total
        // minus used.
        info.free = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return info;
    }

    /**
     * 字节数转为 "1.5 GB" 这样的文字
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // The largest unit the size reaches wins: 1,610,612,736 bytes gives 1.5 GB, and 1,023
        // gives 1023 B. The device locale sets the decimal mark.
        if (size >= gb) {
            return String.format(Locale.getDefault(), "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.getDefault(), "%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.getDefault(), "%.1f KB", (float) size / kb);
        }
        return String.format(Locale.getDefault(), "%d B", size);
    }
}
