package com.galbetra.android.lib.util;

import android.net.Uri;

/**
 * URL helpers.
 */
public class UrlUtil {

    /** The last path segment of the address ("https://h/a/app.apk?x=1" -> "app.apk"), or null. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }
}
