/*
 * Static helpers for visibility, elevation, window alpha, selection styling and measure specs. The
 * selection helpers treat the first view in the varargs as selected and style all the others as
 * unselected, so callers pass the chosen view first. makeMeasureSpec turns a layout parameter into
 * a MeasureSpec using the mode chosen by getMeasureMode.
 */
package com.galbetra.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * <pre>
 *     desc   : 视图相关工具类
 * </pre>
 */
public class ViewUtils {

    /**
     * MATCH_PARENT and any fixed size map to EXACTLY; WRAP_CONTENT maps to UNSPECIFIED so the view
     * measures to its content.
     */
    private static int getMeasureMode(int layoutParam) {
        switch (layoutParam) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.EXACTLY;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.UNSPECIFIED;
            default:
                return View.MeasureSpec.EXACTLY;
        }
    }

    public static void hideAll(View... views) {
        // Elements must be non-null; unlike setVisible, there is no null check here.
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    public static int makeMeasureSpec(int layoutParam) {
        // Example: MATCH_PARENT gives EXACTLY with size 0, WRAP_CONTENT gives UNSPECIFIED with 0,
        // and 200 gives EXACTLY with 200.
        int mode = getMeasureMode(layoutParam);
        // A fixed 200 stays 200. MATCH_PARENT (-1) and WRAP_CONTENT (-2) give no size, so they
        // take 0.
        int size = Math.max(layoutParam, 0);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public static void setDefaultElevation(View v) {
        // The 4 is in pixels, since View.setElevation takes pixels rather than dp.
        setElevation(v, 4);
    }

    public static void setElevation(View v, float elevation) {
        v.setElevation(elevation);
    }

    /**
     * The context parameter is unused. Example: for views (a, b, c), a gets selectedColor and b
     * and c get unSelectedColor.
     */
    public static void setTextColors(Context context, int selectedColor, int unSelectedColor, TextView... views) {
        for (int i = 0; i < views.length; i++) {
            if (i == 0) {
                views[i].setTextColor(selectedColor);
            } else {
                views[i].setTextColor(unSelectedColor);
            }
        }
    }

    public static void setBackgrounds(Context context, @DrawableRes int selectedBackground,
                                      @DrawableRes int unSelectedBackground, ConstraintLayout... views) {
        for (int i = 0; i < views.length; i++) {
            if (i == 0) {
                // Each drawable is resolved through the passed context's resources, once per view;
                // with no views nothing is loaded.
                views[i].setBackground(context.getResources().getDrawable(selectedBackground));
            } else {
                views[i].setBackground(context.getResources().getDrawable(unSelectedBackground));
            }
        }
    }

    /**
     * 设置View是否可见
     */
    public static void setVisible(View v, boolean isVisible) {
        if (v == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置窗口透明度
     */
    public static void setWindowAlpha(Context context, float alpha) {
        if (context == null) {
            return;
        }
        // Only an Activity's window is changed; any other context is ignored. Alpha applies to the
        // whole window, from 0 transparent to 1 opaque, and setAttributes is called again so the
        // change takes effect.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }

    }

    /**
     * 只显示第一个View，隐藏剩余的View
     */
    public static void showFirstHideRest(View... views) {
        // With no views nothing happens; a single view is simply shown.
        for (int i = 0; i < views.length; i++) {
            if (i == 0) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    public static void showAll(View... views) {
        // As in hideAll, every element must be non-null.
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

}
