package com.common.base.base.base;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/** Status bar helpers of the screen bases. */
public class SystemBar {

    public static class DarkModeHelper {

        /** dark = true: light icons for a dark bar; false: dark icons for a light bar. */
        public static void setDarkMode(Activity activity, boolean dark) {
            new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                    .setAppearanceLightStatusBars(!dark);
        }
    }
}
