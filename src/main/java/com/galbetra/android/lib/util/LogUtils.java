/*
 * Debug logging wrappers around android.util.Log. Every method does nothing unless
 * AppConfig.isDebug is true. The untagged variants pass the fixed TAG to their tagged
 * counterparts, and logException prints the stack trace to standard error.
 */
package com.galbetra.android.lib.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "====DZJ====";

    public static boolean debug = false;

    private LogUtils() {
    }

    /**
     * logDebugWithTag repeats this check, so the output depends only on AppConfig.isDebug at call
     * time.
     */
    public static void logDebug(String msg) {
        if (AppConfig.isDebug) {
            logDebugWithTag(TAG, msg);
        }
    }

    /**
     * The tag is passed through unchanged, and callers such as LocationUtils supply their own.
     */
    public static void logDebugWithTag(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.d(tag, msg);
        }
    }


    public static void logError(String msg) {
        if (AppConfig.isDebug) {
            logErrorWithTag(TAG, msg);
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void logException(Throwable e) {
        if (AppConfig.isDebug) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String msg) {
        if (AppConfig.isDebug) {
            logInfoWithTag(TAG, msg);
        }
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (AppConfig.isDebug) {
            logVerboseWithTag(TAG, msg);
        }
    }

    public static void logVerboseWithTag(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void logWarning(String msg) {
        if (AppConfig.isDebug) {
            logWarningWithTag(TAG, msg);
        }
    }

    public static void logWarningWithTag(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.w(tag, msg);
        }
    }

    private static boolean isLogEnabled() {
        return AppConfig.isDebug || debug;
    }
}
