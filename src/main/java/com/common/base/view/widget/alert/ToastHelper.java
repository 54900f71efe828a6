/*
 * Forwards toast requests to ToastUtils.showNonNullToast, adding no behavior of its own.
 */
package com.common.base.view.widget.alert;

import android.content.Context;

import com.galbetra.android.lib.util.ToastUtils;

public class ToastHelper {
    public ToastHelper() {
    }

    public static void showToast(Context context, String message) {
        ToastUtils.showNonNullToast(context, message);
    }
}
