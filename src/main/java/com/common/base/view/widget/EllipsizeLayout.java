/*
 * Measures the row as a LinearLayout does, then shrinks the first child if it is wider than the
 * width its visible siblings leave. It is remeasured exactly to that remainder at its measured
 * height.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal row whose first child (an ellipsizing text) gets only the width the other
 * children leave, so they always stay in view.
 */
public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        super(context);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With fewer than two children there are no siblings to make room for. With an unbounded
        // width there is no limit to fit into.
        if (getChildCount() < 2 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int others = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space in the row, so their widths are not counted.
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                others += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        View first = getChildAt(0);
        LayoutParams lp = (LayoutParams) first.getLayoutParams();
        // Example: 300 px available, siblings taking 120 px and first-child margins of 10 px leave
        // 170 px, so a 250 px first child is remeasured to 170 px. max keeps room at 0 when the
        // siblings already fill the row.
        int room = Math.max(0, available - others - lp.leftMargin - lp.rightMargin);
        if (first.getMeasuredWidth() > room) {
            first.measure(MeasureSpec.makeMeasureSpec(room, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
