package com.galbetra.android.lib.util;

import android.content.Context;
import android.os.Build;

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
}
