package com.galbetra.android.lib.util;

import android.os.Build;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing without checked exceptions, and the device checks EnvironmentUtils passes on. What each
 * check stands for is read from its callers: "safe" takes the Meizu status bar path, "risky" the
 * Xiaomi one (status bar, and the notification that carries the launcher badge), "abnormal" the
 * system camera instead of the in-app one, which the Huawei 卓易通 container needs.
 */
public class CloseUtil {

    private CloseUtil() {
    }

    /**
     * Null is ignored, and so is a failing close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static boolean isSafe() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isRisky() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isAbnormal() {
        return EnvironmentUtils.isZhuoyitongDevice();
    }
}
