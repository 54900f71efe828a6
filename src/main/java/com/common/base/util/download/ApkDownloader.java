package com.common.base.util.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.galbetra.android.lib.util.UrlUtil;

import java.io.File;

/**
 * Downloads an APK into the app's external cache (where checkDownloadedRes looks for it) through
 * the system download manager; its notification opens the installer when the file is complete.
 */
public class ApkDownloader {

    public ApkDownloader(Context context, String url, String version, boolean showNotification, Activity activity) {
        File dir = context.getExternalCacheDir();
        String fileName = UrlUtil.getFileName(url);
        if (dir == null || fileName == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setTitle(version == null ? fileName : fileName + " " + version)
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
