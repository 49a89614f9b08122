/*
 * Stores string values on disk. Each key's file is named by the key's hashCode in decimal; for
 * example, key "a" is stored in file "97". get hands out one shared instance. put, getAsString and
 * remove synchronize on that instance, so calls from different threads do not interleave on the
 * files. Values are written as UTF-8 and read back whole.
 */
package com.renlabex.cms.ad.upload.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache: each key's string value is kept in its own file in the app's cache
 * directory (cache/ACache).
 */
public class ACache {

    private static ACache sInstance;

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The directory is created once here, and put writes straight into it without checking
        // again.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    /**
     * Synchronized so two first callers cannot build two instances. The context is used only on
     * the first call; later calls return the same cache whatever context they pass.
     */
    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            sInstance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so put replaces the old value rather
            // than appending.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only printed; put returns normally and the caller is not told.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The value kept for the key, null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file's length. The loop keeps reading because one read
            // may return fewer bytes. It stops at end of stream and decodes only the bytes read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }
}
