/*
 * Measures how alike two bitmaps are by comparing ARGB pixels at equal flat indices and returning
 * the matching share as a percentage string. similarity resets the static sameCount and diffCount,
 * fills them, then passes them to myPercent for formatting.
 */
package com.renlabex.work.utils;

import android.graphics.Bitmap;
import android.icu.text.DecimalFormat;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class BitmapUtils {
    //相同点个数
    private static int sameCount = 0;
    //不同点个数
    private static int diffCount = 0;
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String similarity(Bitmap bm1, Bitmap bm2) {
        sameCount = 0;
        diffCount = 0;
        //存储像素点
        int[] pxs1 = new int[bm1.getWidth() * bm1.getHeight()];
        int[] pxs2 = new int[bm2.getWidth() * bm2.getHeight()];
        //储存范围，传入区域大小。0，0 为起始点，
        bm1.getPixels(pxs1, 0, bm1.getWidth(), 0, 0, bm1.getWidth(), bm1.getHeight());
        bm2.getPixels(pxs2, 0, bm2.getWidth(), 0, 0, bm2.getWidth(), bm2.getHeight());

        // Only the first min(length1, length2) pixels are compared by row-major index, so extra
        // pixels of the larger image are ignored, and a 4x4 and a 2x8 bitmap are compared index by
        // index although their rows differ.
        if (pxs1.length >= pxs2.length) { //按像素点少的图的个数比较
            for (int i = 0; i < pxs2.length; i++) {
                if (pxs1[i] == pxs2[i]) {
                    sameCount++;//相同点数量
                } else {
                    diffCount++;//不同点数量
                }
            }
        } else {
            for (int i = 0; i < pxs1.length; i++) {
                if (pxs1[i] == pxs2[i]) {
                    sameCount++;
                } else {
                    diffCount++;
                }
            }
        }
        return "相似度为："+myPercent(sameCount, (sameCount + diffCount));
    }

    /**
     * 输出百分比
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String myPercent(int y, int z) {
        double baiy = y * 1.0;
        double baiz = z * 1.0;
        DecimalFormat df = new DecimalFormat("00.00%");//可以设置精确几位小数
        // Three matches out of four gives 0.75, formatted as "75.00%"; with the "00" pattern 0.05
        // becomes "05.00%", and two empty bitmaps give 0.0/0.0, which is NaN.
        String baifenbi = df.format(baiy / baiz);
        return baifenbi;
    }
}
