/*
 * Measures and empties the app's internal and external cache folders. getFolderSize adds up file
 * lengths recursively, deleteDir empties a folder from the bottom up while keeping the folder
 * itself, and getFormatSize turns the byte total into a B, KB, MB or GB string.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存目录（内部缓存和外部缓存）的大小与清理
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; getFolderSize then
        // counts 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // Subfolders are emptied first so their delete can succeed; a failed delete is
                // ignored.
                child.delete();
            }
        }
    }

    /**
     * Example: 1023 gives "1023B", 1536 gives 1.5 KB shown as "1.50KB"; BigDecimal rounds half up
     * to two places.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024d).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
