package com.galbetra.android.lib.util;

/**
 * Object key paths of uploads.
 */
public class PathUtil {
    /** The folder part of an upload's object key: the current time in milliseconds. */
    public static String getPrefix() {
        return String.valueOf(System.currentTimeMillis());
    }
}
