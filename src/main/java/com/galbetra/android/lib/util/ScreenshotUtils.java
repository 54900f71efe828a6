/*
 * Sets or clears FLAG_SECURE on an activity's window. applySecureFlag sets it only when the stored
 * value is true, defaulting to false. clearSecureFlag always clears it.
 */
package com.galbetra.android.lib.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenshotUtils {


    public static void applySecureFlag(Activity activity) {
        Window window = activity.getWindow();
        // The enum name matches the deprecated IS_SCREENSHOT_ENABLED_KEY string, so both read one
        // entry.
        boolean isScreenshotEnable = StorageUtils.getBooleanOrDefault(StorageUtils.StorageKey.KEY_IS_SCREENSHOT_ENABLED.name(), false);
        if (isScreenshotEnable) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void clearSecureFlag(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
