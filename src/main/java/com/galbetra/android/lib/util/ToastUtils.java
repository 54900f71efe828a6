/*
 * Shows toasts through the Toaster library, using Utils.getApp() rather than any passed context.
 * Plain and data-error messages go through showCustomToast with the common layout, and success
 * messages use the success layout. The view is set right before each show, so every call picks its
 * own layout. Context, Fragment and icon arguments decide only whether a call proceeds.
 */
package com.galbetra.android.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.galbetra.android.lib.R;
import com.hjq.toast.Toaster;

/**
 * <pre>
 *     desc   : toast 相关工具类
 * </pre>
 */
public class ToastUtils {

    protected static void showCustomToast(Context context, String msg, Drawable icon) {
        // The context and icon parameters are not used; only msg reaches Toaster.
        Toaster.setView(R.layout.common_toast_layout);
        Toaster.show(msg);
    }

    /**
     * 使用指定布局显示Toast
     */
    protected static void showToastWithLayout(String msg, int layoutId) {
        Toaster.setView(layoutId);
        Toaster.show(msg);
    }

    public static void showToast(Context ctx, String msg) {
        // Skips silently when Utils.getApp() is null; ctx is not used.
        if (Utils.getApp() != null) {
            showMessage(msg);
        }
    }

    public static void showToast(Fragment fragment, String msg) {
        // A null fragment is ignored. A detached fragment's null context still reaches showToast,
        // which does not read it.
        if (fragment != null) {
            showToast(fragment.getContext(), msg);
        }
    }

    public static void showToast(String msg) {
        if (Utils.getApp() != null) {
            showMessage(msg);
        }
    }

    public static void showDataError(Context ctx, String msg) {
        // Example: "timeout" becomes 数据异常(timeout). The wrapped text is never null, so
        // showNonNullToast always shows it.
        msg = "数据异常(" + msg + ")";
        showNonNullToast(Utils.getApp(), msg);
    }

    public static void showDataError(String msg) {
        msg = "数据异常(" + msg + ")";
        showNonNullToast(Utils.getApp(), msg);
    }

    /**
     * 显示成功提示
     */
    public static void showSuccessToast(Context ctx, String msg) {
        if (Utils.getApp() != null) {
            showToastWithLayout(msg, R.layout.common_toast_success_layout);
        }
    }

    /**
     * 显示成功提示
     */
    public static void showSuccessToast(Fragment fragment, String msg) {
        if (fragment != null) {
            showSuccessToast(fragment.getContext(), msg);
        }
    }

    public static void showSuccessToast(String msg) {
        if (Utils.getApp() != null) {
            showToastWithLayout(msg, R.layout.common_toast_success_layout);
        }
    }

    /**
     * 显示非空字符串
     */
    public static void showNonNullToast(Context ctx, String text) {
        // Only text is null-checked here; Utils.getApp() is not checked, unlike in showToast.
        if (text != null) {
            showCustomToast(Utils.getApp(), text, null);
        }
    }

    /**
     * 显示非空字符串
     */
    public static void showFragmentToast(Fragment context, String text) {
        // Unlike the other Fragment overloads, a null fragment here throws NullPointerException.
        showNonNullToast(context.getContext(), text);
    }

    public static void showMessage(String msg) {
        showCustomToast(Utils.getApp(), msg, null);
    }

}
