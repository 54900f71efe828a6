package theme;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar icon colour of a page.
 */
public final class StatusBarStyle {
    private StatusBarStyle() {
    }

    /** darkFont: dark icons (for a light page behind the status bar). */
    public static void setDarkFont(Activity activity, boolean darkFont) {
        if (activity == null) return;
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(darkFont);
    }
}
