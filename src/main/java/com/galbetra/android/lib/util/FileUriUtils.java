/*
 * Builds file Uris for Intents. On API 24 (N) and above it returns a FileProvider content Uri
 * under a fixed authority, which must match a provider declared in the manifest. Below that it
 * returns a plain file Uri.
 */
package com.galbetra.android.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    /**
     * 兼容android 7.0 file://无法共享文件的问题
     *
     * @param context 上下文
     * @param file    文件
     * @return 转uri
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.lorvario.shanzhixingyu.FileProvider", file);
    }

    public static Uri getUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getUriForFile(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    /**
     * Read permission is always granted on N and above, and write is added only when writeAble is
     * true. writeAble is unboxed, so it must not be null on those versions. Below N no grant flags
     * are set.
     */
    public static void setIntentData(Context context, Intent intent, String type, File file, Boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

}
