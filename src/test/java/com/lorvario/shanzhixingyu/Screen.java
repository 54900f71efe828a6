/*
 * Collects, in view-tree order, the non-empty texts of visible TextViews in an activity's window,
 * then those of each dialog Robolectric recorded as shown that is still showing.
 */
package com.lorvario.shanzhixingyu;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** "Sees" a Robolectric activity: the texts of its visible views and of its shown dialogs. */
public final class Screen {
    private Screen() {}

    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        // getShownDialogs also lists dialogs that were dismissed later, so the isShowing check
        // keeps their texts out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts inside a hidden
        // container never appear, even when their own visibility is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null or empty texts are dropped; buttons and other TextView subclasses count as
            // well.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
