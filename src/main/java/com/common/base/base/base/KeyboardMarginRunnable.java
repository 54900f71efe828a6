/*
 * Runnable posted from BaseWebViewActivity.postAdjustBottomMargin that sets the web view's bottom
 * margin for a keyboard show or hide, acting only when the state differs from the activity's
 * keyboardVisible.
 */
package com.common.base.base.base;

import android.view.ViewGroup;

import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ScreenUtils;

/**
 * 软键盘显隐时调整 WebView 的底部间距
 */
class KeyboardMarginRunnable implements Runnable {
    final BaseWebViewActivity owner;
    final boolean show;
    final int margin;

    KeyboardMarginRunnable(BaseWebViewActivity owner, boolean show, int margin) {
        this.owner = owner;
        this.show = show;
        this.margin = margin;
    }

    @Override
    public void run() {
        // Repeated posts with the same state do nothing. On show the margin applies only if the
        // view's top lies in the lowest quarter, e.g. screen 2000 px, top 1600: 400 < 500, so
        // applied; hide resets it to 0.
        if (owner.keyboardVisible != show) {
            owner.keyboardVisible = show;
            int[] location = new int[2];
            BaseWebViewActivity.getWebView(owner).getLocationOnScreen(location);
            int y = location[1];
            LogUtils.logDebug("mDZJWebWithTitleView==" + y);
            // 只有当键盘显示且 WebView 顶部位于屏幕最下方四分之一区域内时才添加底部间距
            int bottomMargin = 0;
            if (owner.keyboardVisible && ScreenUtils.getScreenHeight(owner.getContext()) - y < (ScreenUtils.getScreenHeight(owner.getContext()) / 4)) {
                bottomMargin = margin;
            }
            LogUtils.logDebug("mDZJWebWithTitleView=bottomMargin=" + bottomMargin);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) BaseWebViewActivity.getWebView(owner).getLayoutParams();
            layoutParams.bottomMargin = show ? bottomMargin : 0;
            BaseWebViewActivity.getWebView(owner).setLayoutParams(layoutParams);
        }
    }
}
