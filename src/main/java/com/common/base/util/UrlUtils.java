package com.common.base.util;

import android.net.Uri;
import android.text.TextUtils;

import com.common.base.rest.ApiServiceProvider;

/**
 * URL helpers for signing and for images given as server-relative paths.
 */
public class UrlUtils {

    /** "http://h/a/b?x=1" -> "/a/b?x=1" (encoded, as sent). */
    public static String getPathWithQuery(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }
        return TextUtils.isEmpty(query) ? path : path + "?" + query;
    }

    /**
     * A full URL is kept; "//host/x" gets https; a relative path is resolved against the main
     * server address.
     */
    public static String resolveDefaultUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        String base = ApiServiceProvider.getService().getMainUrl();
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** True for an http or https address. */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The address trimmed, with https added to a scheme-relative "//host/x". */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        return url.startsWith("//") ? "https:" + url : url;
    }
}
