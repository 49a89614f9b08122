package com.renlabex.cms.ad.upload;

import java.util.Comparator;

/**
 * Shared callback and key order for the ad and request code.
 */
public class Utils {

    /**
     * A result with its code.
     */
    public interface AdCallback<T> {
        void onResult(int code, T result);
    }

    /**
     * Orders map keys in ascending string order, the order in which request values are signed.
     */
    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // Plain String.compareTo: case-sensitive, uppercase ASCII before lowercase; a null key
            // throws.
            return str1.compareTo(str2);
        }
    }
}
