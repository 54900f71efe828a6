/*
 * A LinearLayout that takes every touch gesture for itself. onInterceptTouchEvent always returns
 * true, so child views never receive touch events and this layout's own onTouchEvent handles them
 * instead. The dispatch, touch and click overrides only write a debug log line and otherwise keep
 * LinearLayout's behaviour.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galbetra.android.lib.util.LogUtils;

/**
 * 描述：拦截全部触摸事件的LinearLayout
 */
public class OverLinearLayout extends LinearLayout {

    public OverLinearLayout(Context context) {
        super(context);
    }

    public OverLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.logDebug("CaseScrollView: dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean t = super.onTouchEvent(event);
        LogUtils.logDebug("CaseScrollView: onTouchEvent " + t);
        return t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The parent's intercept decision is computed only for the log message and then discarded.
        LogUtils.logDebug("CaseScrollView: onInterceptTouchEvent " + super.onInterceptTouchEvent(ev));
        return true;
    }

    @Override
    public boolean performClick() {
        LogUtils.logDebug("CaseScrollView: performClick");
        return super.performClick();
    }
}
