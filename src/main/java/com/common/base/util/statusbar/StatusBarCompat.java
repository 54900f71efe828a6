package com.common.base.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The status bar styles of StatusBarUtil: the page draws under the status bar (the header adds
 * its height as padding); color = null keeps the bar transparent.
 */
public class StatusBarCompat {

    /** Light icons (dark pages). */
    public static void applyDefaultStyle(Activity activity, Integer color) {
        apply(activity, color, false);
    }

    /** Dark icons over a white title bar. */
    public static void applyTitleStyle(Activity activity, Integer color) {
        apply(activity, color, true);
    }

    /** Dark icons on a white bar. */
    public static void applyLightStyle(Activity activity, Integer color) {
        apply(activity, color == null ? Color.WHITE : color, true);
    }

    private static void apply(Activity activity, Integer color, boolean darkIcons) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(color == null ? Color.TRANSPARENT : color);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
