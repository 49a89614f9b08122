package com.renlabex.commen.utils;

import android.text.TextUtils;

/**
 * Conversions of server values.
 */
public class ConvertUtils {

    /**
     * The value, or the default when the value is null or empty.
     */
    public static String checkDataNull(String data, String defaultValue) {
        // Null and "" both give the default; a string of spaces is returned as it is.
        return TextUtils.isEmpty(data) ? defaultValue : data;
    }
}
