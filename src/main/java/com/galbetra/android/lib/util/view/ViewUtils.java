package com.galbetra.android.lib.util.view;

import android.view.View;

/**
 * View visibility helpers.
 */
public class ViewUtils {

    /** Hides the first view (GONE) and shows the second in its place. */
    public static void swapVisibility(View hide, View show) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}
