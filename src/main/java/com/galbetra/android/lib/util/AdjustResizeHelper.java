/*
 * Resizes an activity's content view so it fits above the soft keyboard. assist attaches a global
 * layout listener to the first child of android.R.id.content. The first layout records that
 * child's height, and each later layout compares the window's visible height, plus an optional
 * extra, with the root view height. When the hidden part exceeds a quarter of the root, the child
 * is shrunk to the visible height plus the status bar height. Otherwise it goes back to the
 * recorded height.
 */
package com.galbetra.android.lib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘工具，键盘弹出时根据可见区域调整内容视图的高度
 */
public class AdjustResizeHelper {

    private final View contentView;

    private final FrameLayout.LayoutParams contentLayoutParams;

    private int lastVisibleHeight;
    private int contentHeight;

    private boolean needsInit = true;

    private final Activity activity;

    private final int statusBarHeight;

    /**
     * 在可见高度上额外添加的高度
     */
    private int extraHeight = 0;

    /**
     * 是否在可见高度上额外添加 54dp 的高度
     */
    public static void assist(Activity activity, boolean extraHeight) {
        // The instance is kept alive only by the listener it registers on the view tree.
        new AdjustResizeHelper(activity, extraHeight);
    }

    private AdjustResizeHelper(Activity activity, boolean extraHeight) {

        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        if (extraHeight) {
            this.extraHeight = ScreenUtils.dp2px(activity, 54.0F);
        }

        this.activity = activity;
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (needsInit) {
                    contentHeight = contentView.getHeight();//获取内容界面可用高度（不算键盘）
                    needsInit = false;
                }
                updateLayout();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 获取内容界面可用高度（不算键盘）
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top) + extraHeight;
    }

    /**
     * 更新布局
     */
    private void updateLayout() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiff = rootViewHeight - visibleHeight;
            // Example: root 2000 and visible 1100 give a diff of 900, which is more than 500, so
            // height = 2000 - 900 + status bar, e.g. 1100 + 60 = 1160.
            if (heightDiff > (rootViewHeight / 4)) {
                contentLayoutParams.height = rootViewHeight - heightDiff + statusBarHeight;
            } else {
                contentLayoutParams.height = contentHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
