package com.common.base.view.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Sizes for views built in code: padding and widths in dp, text in sp, and a measure pass.
 */
public class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Padding in dp. */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        Context c = view.getContext();
        view.setPadding(dpToPx(c, left), dpToPx(c, top), dpToPx(c, right), dpToPx(c, bottom));
    }

    public static void setTextSizeSp(TextView view, float sp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Measures the view at its wanted size, so its measured height can be read before layout. */
    public static void measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
