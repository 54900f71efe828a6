/*
 * RecyclerView whose scrolling and touch handling can be switched off with one flag. While
 * disabled, touch dispatch and interception return false and the reported vertical scroll range is
 * 0; while enabled, each call goes to RecyclerView.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 可禁止滚动的RecyclerView
 */

public class ScrollingEnableRecyclerview extends RecyclerView {
    /**
     * Read on each call, so a change applies from the next event, even mid-gesture.
     */
    private boolean scrollEnabled = true;

    public ScrollingEnableRecyclerview(Context context) {
        super(context);
    }

    public ScrollingEnableRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingEnableRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public int computeVerticalScrollRange() {
        // View uses this range for the vertical scroll bar, so while disabled the bar no longer
        // reflects the content length.
        if (isScrollEnabled()) {
            return super.computeVerticalScrollRange();
        } else {
            return 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so neither this view nor its items, item
        // clicks included, receive it.
        if (isScrollEnabled()) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (isScrollEnabled()) {
            return super.onInterceptTouchEvent(e);
        } else {
            return false;
        }
    }
}
