/*
 * Reads free and total space of external storage and of the data partition through StatFs, formats
 * byte counts as readable strings, and deletes single files. getSDCardSurplusSize warns by Toast
 * when external storage is not mounted or has under 200 MB usable. The size getters multiply block
 * size by block count and return 0 below API 18, because both factors stay 0 there.
 */
package com.renlabex.work.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;

public class SDCardUtils {
    public void getSDCardSurplusSize(Context mContext) {
        //判断SD卡上是否有足够的空间
        String storageDirectory = "";
        // The path is read before the mount check but only turned into a File once storage is
        // mounted.
        storageDirectory = Environment.getExternalStorageDirectory().toString();
        //判断SD卡是否存在
        boolean isSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDCardExist) {
            File sd = new File(storageDirectory);
            long usableSpace = sd.getUsableSpace();
            long totalSpace = sd.getTotalSpace();

            String usableSpace_str = Formatter.formatFileSize(mContext, usableSpace);
            String totalSpace_str = Formatter.formatFileSize(mContext, totalSpace);
            Log.e("清理", "usableSpace_str: " + usableSpace_str + "  totalSpace_str: " + totalSpace_str);
            // 200 * 1024 * 1024 = 209,715,200 bytes fits in an int and is widened for the long
            // comparison.
            if (usableSpace < 200 * 1024 * 1024) {  //200MB
                Toast.makeText(mContext, "sdcard剩余空间不足,无法满足下载；剩余空间为：" + usableSpace_str, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "sdcard不存在或未挂载", Toast.LENGTH_SHORT).show();
        }
    }

    // 获取ＳＤ卡的完整空间大小，返回字节数
    public long getSDTotalSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = 0;
        long totalBlocks = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        }
        return blockSize * totalBlocks;
    }

    // 获取ＳＤ卡的剩余空间大小
    public long getSdAvaliableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = 0;
        long availableBlocks = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        return availableBlocks * blockSize;
    }

    /**
     * 获取ROM总大小
     *
     */
    public long getRomTotalSize() {
        // The data directory is the internal partition holding app data, unlike the external
        // storage read above.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = 0;
        long totalBlocks = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        }
        return blockSize * totalBlocks;
    }


    /**
     * 获得机身可用内存
     *
     */
    private long getRomAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = 0;
        long availableBlocks = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        return blockSize * availableBlocks;

    }

    /**
     * 格式化文件大小
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and returns at the first unit whose value is under 1024; for
        // example 1536 gives 1.5 kilobytes, under one megabyte, so "1.50KB". Inputs below 1024
        // bytes return "0.0M" rather than a byte count.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.0M";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the shortest decimal form, so HALF_UP rounds the
            // printed value: 1.005 becomes 1.01.
            String result1 =new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result1+ "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            String result2 =new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result2+ "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            String result3 =new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result3 + "GB";
        }
        // Here the double goes straight into BigDecimal, so rounding acts on its exact binary
        // value, and a value of 1.005 would print 1.00TB, unlike the branches above.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    //删除单个文件
    public static void deleteFile(String path) {
        File mFile = new File(path);
        if (mFile.exists()) {
            // Missing paths are skipped; File.delete removes a directory only when it is empty.
            mFile.delete();
        }
    }

}
