package com.common.base.util;

import com.common.base.init.AppSessionStore;
import com.galbetra.android.lib.util.Md5Util;
import com.galbetra.android.lib.util.file.AppFileUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

/**
 * APK update file cache checker.
 * Validates cached APK files by comparing MD5 checksum.
 */
public class ApkCacheUtils {

    /**
     * The apk and its .md5 file share this directory, resolved through AppFileUtil.getFileInDir.
     */
    public static final String baseDir = "/sampleapp";

    private ApkCacheUtils() {
    }

    /**
     * Delete cached md5 and apk files for the given version.
     *
     * @param version version string
     */
    public static void deleteCachedFiles(String version) {
        // Each file is handled separately, so a missing md5 file does not stop the apk from being
        // deleted.
        File md5File = AppFileUtil.getFileInDir(baseDir, md5FileName(version), AppSessionStore.getInstance().getContext());
        if (md5File.exists()) {
            md5File.delete();
        }
        File apkFile = AppFileUtil.getFileInDir(baseDir, apkFileName(version), AppSessionStore.getInstance().getContext());
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    public static File apkFile(String version) {
        String fileName = apkFileName(version);
        return AppFileUtil.getFileInDir(baseDir, fileName, AppSessionStore.getInstance().getContext());
    }

    public static File md5File(String version) {
        String fileName = md5FileName(version);
        return AppFileUtil.getFileInDir(baseDir, fileName, AppSessionStore.getInstance().getContext());
    }

    public static String apkFileName(String version) {
        // Example: version "2.3.0" gives "sampleapp2.3.0.apk". The version is inserted with no
        // separator.
        return "sampleapp" + version + ".apk";
    }

    public static String md5FileName(String version) {
        return "sampleapp" + version + ".md5";
    }

    /**
     * Read the stored md5 from the cache .md5 file, stripping newlines.
     *
     * @param version version string
     * @return md5 string from file
     */
    private static String readStoredMd5(String version) {
        String md5;
        File md5File = AppFileUtil.getFileInDir(baseDir, md5FileName(version), AppSessionStore.getInstance().getContext());
        // Only line feeds are removed; any other surrounding characters stay part of the compared
        // value.
        md5 = AppFileUtil.readFileToString(md5File).replaceAll("\\n", "");
        return md5;
    }

    /**
     * Compare calculated md5 of the cached apk file against the stored value.
     *
     * @param version version string
     * @return true if cached apk md5 matches stored md5
     */
    private static boolean isCacheValid(String version) {
        // Both files must exist before hashing; a missing one means the cache is not valid.
        File md5File = AppFileUtil.getFileInDir(baseDir, md5FileName(version), AppSessionStore.getInstance().getContext());
        if (!md5File.exists()) {
            return false;
        }
        File apk = AppFileUtil.getFileInDir(baseDir, apkFileName(version), AppSessionStore.getInstance().getContext());
        if (!apk.exists()) {
            return false;
        }
        String apkMd5 = Md5Util.getFileMd5(apk);
        // The md5 file is read twice here. The comparison is exact and case-sensitive, so the
        // stored value must use the same letter case as Md5Util's output.
        return apkMd5 != null && readStoredMd5(version) != null && apkMd5.equals(readStoredMd5(version));
    }

    /**
     * Asynchronous check for cached APK validity.
     *
     * @param version  version string
     * @param callback consumer that receives the boolean result
     */
    public static void checkCacheAsync(String version, Consumer<Boolean> callback) {
        // The hash is computed inside the subscription, so it runs on the scheduler chosen by
        // RxUtils.applyIoMainSchedulers. On error the stack trace is printed and the callback is
        // not called.
        Observable.<Boolean>create(emitter -> {
            checkCacheOnSubscribe(version, emitter);
        })
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(callback, Throwable::printStackTrace);
    }

    private static void checkCacheOnSubscribe(String version, ObservableEmitter<Boolean> emitter) throws Throwable {
        // Emits a single value without onComplete. An exception thrown by isCacheValid reaches the
        // error handler.
        emitter.onNext(isCacheValid(version));
    }
}
