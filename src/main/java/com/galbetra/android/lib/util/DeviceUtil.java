package com.galbetra.android.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtil {

    private static String osVersion;

    /** Reads the device facts once; later calls keep them. */
    public static void initDeviceInfo(Context context) {
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }
    }

    /** The Android version name, such as "15". */
    public static String getOsVersion() {
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /** The device (board) name, such as "sunfish". */
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /** The model shown to users, such as "Pixel 4a". */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The product name, such as "sunfish". */
    public static String getModel() {
        return Build.PRODUCT;
    }

    /** Total memory in bytes. */
    public static long getMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    /** Total internal storage in bytes. */
    public static long getDisk() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }
}
