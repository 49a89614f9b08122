package com.renlabex.work.model;

/**
 * One installed app found with cache, as the cache scan reports it; cacheSize is in bytes.
 */
public class CacheListItem {
    private String packageName;
    private String applicationName;
    private long cacheSize;

    /**
     * The cache scan builds one only for an app with more than 0 bytes, so cacheSize is positive
     * there.
     */
    public CacheListItem(String packageName, String applicationName, long cacheSize) {
        this.packageName = packageName;
        this.applicationName = applicationName;
        this.cacheSize = cacheSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
