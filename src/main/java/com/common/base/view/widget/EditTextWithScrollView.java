/*
 * An EditText that scrolls its own text inside a scrolling parent. While its text can still
 * scroll, it asks the parent not to intercept touches. Once the text reaches its top or bottom, it
 * releases the parent and marks the gesture as handed off. The rest of that gesture then reaches
 * this view as ACTION_CANCEL until the next ACTION_DOWN.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithScrollView extends AppCompatEditText {
    private boolean scrollable;
    private int scrollRange;
    private boolean handedOff = false;

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private boolean canScroll() {
        int scrollY = getScrollY();
        // The range is the text height minus the visible content height: a 500 px layout in a 300
        // px view with 20 px top and bottom padding gives 500 - 260 = 240.
        scrollRange = getLayout().getHeight() -
                          (getHeight() - getCompoundPaddingTop() -
                                   getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;
        // When the text is shorter than the box, the range is negative, and with scrollY at 0 this
        // returns false.
        return scrollY > 0 || scrollY < scrollRange - 1 ? true : false;
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handedOff = false;
        }
        if (handedOff) {
            // Rewrites the event in place, so the superclass and its text handling see a cancel.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        scrollable = canScroll();
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz,
                                   int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        if (vert == scrollRange || vert == 0 || !canScroll()) {
            getParent().requestDisallowInterceptTouchEvent(false);
            handedOff = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass runs first, so the text scrolls before the code decides who keeps the
        // gesture.
        boolean result = super.onTouchEvent(event);
        if (canScroll()) {
            if (!handedOff) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return result;
    }
}
