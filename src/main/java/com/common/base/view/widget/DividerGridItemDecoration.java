/*
 * Adds divider space and lines between RecyclerView grid cells. getItemOffsets reserves the
 * divider's width to the right of every item, and its height below every item except those the
 * span count puts in the last row. onDraw then paints a horizontal strip below and a vertical
 * strip to the right of each visible child. The row test applies only with a GridLayoutManager or
 * StaggeredGridLayoutManager.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.base.R;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] drawableIds = {R.drawable.common_divider_bg};
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        divider = context.getDrawable(R.drawable.common_divider_bg);
    }

    private int getSpanCount2(RecyclerView parent) {
        // Stays -1 for any other layout manager. isBottomEdge repeats the same type checks, so -1
        // never reaches its modulo.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * Last row test by position: with 10 items and 3 spans, only position 9 is on the bottom edge;
     * with 9 items and 3 spans, positions 6 to 8 are.
     */
    private boolean isBottomEdge(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            // (childCount - 1) % spanCount + 1 is the number of items in the last row, from 1 up
            // to spanCount.
            if (pos >= childCount - ((childCount - 1) % spanCount + 1))
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - ((childCount - 1) % spanCount + 1))
                    return true;
            } else {
                // A horizontal staggered grid fills columns, so the bottom edge is each column's
                // last slot: with 3 spans, positions 2, 5, 8 and so on.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip covers the child plus its side margins and reaches one divider width
            // further right, covering the corner where a vertical strip meets it. With zero
            // margins, a child from 0 to 100 with bottom 200 and a 2x2 divider gives bounds (0,
            // 200, 102, 202).
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Runs between the child's top and bottom margin edges and starts just right of the
            // right margin, filling the gap that getItemOffsets reserves.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {

        int spanCount = getSpanCount2(parent);

        // Uses the adapter's full item count, not the visible child count, because the last-row
        // test works on adapter positions.
        int childCount = parent.getAdapter().getItemCount();

        if (isBottomEdge(parent, itemPosition, spanCount, childCount)) {

            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {

            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws strips for every visible child, including last-row items whose bottom offset is
        // zero.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

}
