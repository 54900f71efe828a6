/*
 * Deletes and measures the app's internal and external cache directories. Both clear methods clear
 * the internal cache first and the external one only when storage reports mounted. Their boolean
 * reports whether storage was mounted, not whether deletion succeeded. getTotalCacheSize sums
 * getFolderSize over the same two directories and passes the byte count to formatSize.
 */
package com.common.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CacheUtils {

    /**
     * 清除缓存
     */
    public static boolean clearAppCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null even while storage is mounted, so it is checked
            // before deleting.
            if(context.getExternalCacheDir() != null){
                deleteRecursively(context.getExternalCacheDir());
            }
            return true;
        }
        return false;
    }

    public static boolean clearWebViewCache(Context context) {
        // Keeps the cache directory itself, whose path does not contain /cache/WebView, and
        // removes only the entries below it whose paths do.
        deleteRecursivelyMatching(context.getCacheDir(),"/cache/WebView");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if(context.getExternalCacheDir() != null){
                deleteRecursivelyMatching(context.getExternalCacheDir(),"/cache/WebView");
            }
            return true;
        }
        return false;
    }

    /**
     * Children go first because File.delete removes only empty directories. The first child that
     * fails to delete ends the walk with false, leaving later siblings and this directory in
     * place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if(children != null){
                for (String child : children) {
                    boolean success = deleteRecursively(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Every entry whose path lacks the pattern returns false, so a child's failure aborts only
     * inside a matching directory. Example: cache/WebView/a is deleted, then cache/WebView once it
     * is empty, while cache and cache/other are kept.
     */
    private static boolean deleteRecursivelyMatching(File file, String pattern) {
        if(file == null){
            return false;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            if(children != null){
                for (String child : children) {
                    boolean success = deleteRecursivelyMatching(new File(file, child), pattern);
                    if (!success && file.getPath().contains(pattern)) {
                        return false;
                    }
                }
            }
        }
        if(file.getPath().contains(pattern)){
            return file.delete();
        }else{
            return false;
        }
    }

    /**
     * Any exception, including the one a null argument causes, is printed and the total gathered
     * so far is returned. That total is 0 for a null or unreadable directory, and a failing
     * subdirectory only drops its own part.
     */
    public static long getFolderSize(File file) throws Exception {

        long size = 0;

        try {

            File[] fileList = file.listFiles();

            if(fileList != null && fileList.length > 0){
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);

                    } else {
                        size = size + fileList[i].length();

                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;

    }

    /**
     * Divides by 1024 per unit and stops at the first value of at least 1, rounded HALF_UP to two
     * places through the double's decimal string. Example: 1536 bytes gives 1.50KB, and anything
     * below 1024 bytes gives 0KB.
     */
    public static String formatSize(double size) {

        double kiloByte = size / 1024;

        if (kiloByte < 1) {

            return "0KB";

        }

        double megaByte = kiloByte / 1024;

        if (megaByte < 1) {

            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));

            return result1.setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";

        }

        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {

            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

            return result2.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";

        }

        double teraBytes = gigaByte / 1024;

        if (teraBytes < 1) {

            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

            return result3.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";

        }

        BigDecimal result4 = new BigDecimal(teraBytes);



        return result4.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";

    }



    /**

     * 获取缓存大小

     */

    public static String getTotalCacheSize(Context context) throws Exception {

        long cacheSize = getFolderSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // A null external cache directory adds 0 because getFolderSize absorbs the failure.
            cacheSize += getFolderSize(context.getExternalCacheDir());

        }

        return formatSize(cacheSize);

    }

}
