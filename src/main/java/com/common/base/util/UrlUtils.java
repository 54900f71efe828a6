package com.common.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.base.rest.ApiServiceProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * An image address for the loaders: resolved as resolveDefaultUrl does, with the
     * image-processing suffix appended; an empty address is returned as it is.
     */
    public static String resolveUrlWithContext(String url, String suffix, Context context) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String resolved = resolveDefaultUrl(url);
        return TextUtils.isEmpty(suffix) ? resolved : resolved + suffix;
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

    /**
     * An address that is itself encoded ("https%3A%2F%2F...") decoded; a plain one as it is, so
     * its encoded query values stay encoded.
     */
    public static String decodeEncodedUrl(String url) throws UnsupportedEncodingException {
        return url.contains("://") ? url : URLDecoder.decode(url, "UTF-8");
    }

    /** The query parameters of the address, decoded ("a?x=1&y=b" -> {x=1, y=b}); empty when none. */
    public static Map<String, Object> parseQueryMap(String url) {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /** The value under key as text, or null when absent. */
    public static String getStringValue(Map<String, Object> params, String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** Opens the dialer on a "tel:" address. */
    public static void callPhone(Activity activity, String telUrl) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
    }

    /** The address without the query parameter key ("a?x=1&k=2&y=3" -> "a?x=1&y=3"); the rest kept as written. */
    public static String removeQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        int hash = url.indexOf('#', q);
        String query = hash < 0 ? url.substring(q + 1) : url.substring(q + 1, hash);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (pair.isEmpty() || pair.equals(key) || pair.startsWith(key + "=")) {
                continue;
            }
            kept.append(kept.length() == 0 ? "" : "&").append(pair);
        }
        return url.substring(0, q) + (kept.length() == 0 ? "" : "?" + kept) + (hash < 0 ? "" : url.substring(hash));
    }
}
