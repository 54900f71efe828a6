/*
 * Converts dp and sp to whole pixels with the display metrics of the given context.
 */
package com.galbetra.android.lib.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels on the context's display, rounded to the nearest pixel.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Rounds rather than truncates: at density 2.625, 10 dp is 26.25 px and becomes 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Sp also applies the user's font scale.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
